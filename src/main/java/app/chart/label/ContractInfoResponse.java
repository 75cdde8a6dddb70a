/*
 * Describes one contract as a type 19 response: kind, number, symbol and description, set in the
 * constructor and read through getters. ContractBuffer and ContractListResponse hold arrays of
 * these.
 */
package app.chart.label;

public class ContractInfoResponse extends Response2 {

   public String description;
   public int kind;
   public int contractNumber;
   public String symbol;

   public ContractInfoResponse( boolean underlying, int kind, String symbol, String desc, int no, String exchange ) {
      super( (byte) 19 );
      this.contractNumber = no;
      this.kind = kind;
      this.symbol = symbol;
      this.description = desc;
   }

   public String getDescription() {
      return description;
   }

   public int getKind() {
      return kind;
   }

   public int getContractNumber() {
      return contractNumber;
   }

   public String getSymbol() {
      return symbol;
   }
}
