/*
 * A type 1 request for a symbol on an exchange. The caller sets the flag, and DefaultPriceRequest
 * passes false.
 */
package app.net.request;

import app.client.net.Log2;
import app.feed.ShortSource;
import app.net.request.base.Request2;

import java.io.DataOutputStream;
import java.io.IOException;

public class PriceRequest extends Request2 {

   public String symbol;
   public String exchange;
   public ShortSource callback;
   public int requestId;

   public PriceRequest( boolean flag, String symbol, String exchange, int requestId ) {
      super( (byte) 1, flag );
      this.symbol = symbol;
      this.exchange = exchange;
      this.requestId = requestId;
   }

   public String getSymbol() {
      return symbol;
   }

   /**
    * Shows the symbol and the request id, for example "Price Requests: [X(7)]".
    */
   public String toString() {
      return "Price Requests: [" + symbol + "(" + requestId + ")]";
   }

   public int getRequestId() {
      return requestId;
   }

   /**
    * Layout: type, int id, flag byte, symbol, exchange, then a trailing zero byte.
    */
   public void writeTo( DataOutputStream os ) throws IOException {
      os.writeByte( type );
      os.writeInt( requestId );
      os.writeByte( getFlagByte() );
      os.writeUTF( symbol );
      os.writeUTF( exchange );
      if ( callback != null ) {
         callback.readShorts();
         throw null;
      }
      os.writeByte( 0 );
      Log2.log( type + " " + requestId + " " + getFlagByte() + " " + symbol + " " + exchange );
   }
}
