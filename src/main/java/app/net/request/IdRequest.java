/*
 * Sends a type 5 request that carries only its id. The type byte is written first, then the id as
 * an int, and both are logged.
 */
package app.net.request;

import app.client.net.Log2;
import app.net.request.base.Request2;

import java.io.DataOutputStream;
import java.io.IOException;

public class IdRequest extends Request2 {

   public int requestId;

   public IdRequest( int requestId ) {
      super( (byte) 5, false );
      this.requestId = requestId;
   }

   public int getRequestId() {
      return requestId;
   }

   public void writeTo( DataOutputStream os ) throws IOException {
      os.writeByte( type );
      os.writeInt( requestId );
      Log2.log( type + " " + requestId );
   }
}
