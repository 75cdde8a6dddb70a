/*
 * A NamedRequest with type 2 and its flag set; it adds no fields.
 */
package app.net.request;

public class NamedPairRequest extends NamedRequest {

   public NamedPairRequest( String name, String alias, int quantity, int depth, int requestId ) {
      super( (byte) 2, true, name, alias, quantity, depth, requestId );
   }

}
