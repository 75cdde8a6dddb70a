/*
 * Pairs an array of contract descriptions with the request id it answers, as a type 15 response;
 * the array reference is stored as passed.
 */
package app.chart.label;

public class ContractListResponse extends Response2 {

   public ContractInfoResponse contracts[];
   public int requestId;

   public ContractListResponse( ContractInfoResponse contracts[], int requestId ) {
      super( (byte) 15 );
      this.contracts = contracts;
      this.requestId = requestId;
   }

   public int getRequestId() {
      return requestId;
   }

   public ContractInfoResponse[] getContracts() {
      return contracts;
   }
}
