/*
 * A type 4 request, with its flag off, that names a key and a sub-key.
 */
package app.net.request;

import app.client.net.Log2;
import app.net.request.base.Request2;

import java.io.DataOutputStream;
import java.io.IOException;

public class LookupRequest extends Request2 {

   public String key;
   public String subKey;
   public int requestId;

   public LookupRequest( String key, String subKey, int reqId ) {
      super( (byte) 4, false );
      this.key = key;
      this.subKey = subKey;
      this.requestId = reqId;
   }

   public int getRequestId() {
      return requestId;
   }
   
   /**
    * Layout: type, int id, then key and subKey as modified UTF-8. Unlike KeyedRequest, no flag
    * byte is written.
    */
   public void writeTo( DataOutputStream os ) throws IOException {
      os.writeByte( type );
      os.writeInt( requestId );
      os.writeUTF( key );
      os.writeUTF( subKey );
      Log2.log( type + " " + requestId + " " + key + " " + subKey );
   }
}
