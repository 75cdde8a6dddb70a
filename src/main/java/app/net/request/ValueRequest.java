/*
 * A type 39 request that carries an int value and a mode byte.
 */
package app.net.request;

import app.client.net.Log2;
import app.net.request.base.Request2;

import java.io.DataOutputStream;
import java.io.IOException;

public class ValueRequest extends Request2 {

   public int value;
   public byte mode;

   public ValueRequest( int value, byte mode ) {
      super( (byte) 39, false );
      this.mode = mode;
      this.value = value;
   }

   /**
    * The value doubles as the request id.
    */
   public int getRequestId() {
      return value;
   }

   /**
    * Layout: type byte, int value, mode byte.
    */
   public void writeTo( DataOutputStream os ) throws IOException {
      os.writeByte( type );
      os.writeInt( value );
      os.writeByte( mode );
      Log2.log( type + " " + value + " " + mode );
   }
}
