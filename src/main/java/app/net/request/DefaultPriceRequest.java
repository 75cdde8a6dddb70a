/*
 * A PriceRequest with its flag fixed to false.
 */
package app.net.request;

public class DefaultPriceRequest extends PriceRequest {

   public DefaultPriceRequest( String symbol, String exchange, int requestId ) {
      super( false, symbol, exchange, requestId );
   }

}
