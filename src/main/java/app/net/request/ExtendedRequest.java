package app.net.request;

import java.io.DataOutputStream;
import java.io.IOException;

public class ExtendedRequest extends NamedRequest {

   public int param1;
   public int param2;

   public ExtendedRequest( String name, String alias, int quantity, int depth, int requestId, int param1, int param2 ) {
      super(  (byte) 12, false, name, alias, quantity, depth, requestId );
      this.param1 = param1;
      this.param2 = param2;
   }

   /**
    * Same layout as the named request, with the two extra ints appended after depth. Type byte 12,
    * flag always false.
    */
   public void writeTo( DataOutputStream os ) throws IOException {
      super.writeTo( os );
      os.writeInt( param1 );
      os.writeInt( param2 );
   }
}
