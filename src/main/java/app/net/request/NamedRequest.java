/*
 * Shared base for requests that name a target by name and alias, with a quantity and a depth. Each
 * subclass chooses the type and the flag.
 */
package app.net.request;

import app.client.net.Log2;
import app.net.request.base.Request2;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class NamedRequest extends Request2 {

   public String name;
   public String alias;
   public int quantity;
   public int depth;
   public int requestId;

   public NamedRequest( byte type, boolean flag, String name, String alias, int quantity, int depth, int requestId ) {
      super( type, flag );
      this.name = name;
      this.alias = alias;
      this.quantity = quantity;
      this.depth = depth;
      this.requestId = requestId;
   }

   public int getRequestId() {
      return requestId;
   }

   /**
    * Layout: type, int id, flag byte, name, alias, int quantity and depth as a short, so only its
    * low 16 bits are sent. ExtendedRequest writes its dates after these.
    */
   public void writeTo( DataOutputStream os ) throws IOException {
      os.writeByte( type );
      os.writeInt( requestId );
      os.writeByte( getFlagByte() );
      os.writeUTF( name );
      os.writeUTF( alias );
      os.writeInt( quantity );
      os.writeShort( depth );
      Log2.log( type + " " + requestId + " " + getFlagByte() + " " + name + " " + alias + " " + quantity + " " + depth );
   }
}
