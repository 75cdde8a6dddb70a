/*
 * A type 12 NamedRequest that adds a start date and an end date.
 */
package app.net.request;

import java.io.DataOutputStream;
import java.io.IOException;

public class ExtendedRequest extends NamedRequest {

   public int startDate;
   public int endDate;

   public ExtendedRequest( String name, String alias, int quantity, int depth, int requestId, int startDate, int endDate ) {
      super(  (byte) 12, false, name, alias, quantity, depth, requestId );
      this.startDate = startDate;
      this.endDate = endDate;
   }

   /**
    * Appends the two dates as ints after the NamedRequest fields, so a reader sees them last.
    */
   public void writeTo( DataOutputStream os ) throws IOException {
      super.writeTo( os );
      os.writeInt( startDate );
      os.writeInt( endDate );
   }
}
