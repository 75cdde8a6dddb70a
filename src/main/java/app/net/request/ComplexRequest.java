/*
 * Builds a type 10 request from three strings, a short code, a count, a timeout and a priority.
 * writeTo serializes these to the stream in field order and logs the same values.
 */
package app.net.request;

import app.client.net.Log2;
import app.net.request.base.Request2;

import java.io.DataOutputStream;
import java.io.IOException;

public class ComplexRequest extends Request2 {

   public String name;
   public String subName;
   public String extra;
   public short code;
   public int count;
   public int timeout;
   public byte priority;
   public int requestId;

   public ComplexRequest( String name, String subName, String extra, short code, int count, int timeout, byte priority, int requestId ) {
      super( (byte) 10, false );
      this.name = name;
      this.subName = subName;
      this.extra = extra;
      this.code = code;
      this.count = count;
      this.timeout = timeout;
      this.priority = priority;
      this.requestId = requestId;
   }

   public int getRequestId() {
      return requestId;
   }

   /**
    * Wire layout: type byte, int request id, then name, subName and extra as modified UTF-8, short
    * code, int count, int timeout and priority byte. writeUTF throws on a null string.
    */
   public void writeTo( DataOutputStream os ) throws IOException {
      os.writeByte( type );
      os.writeInt( requestId );
      os.writeUTF( name );
      os.writeUTF( subName );
      os.writeUTF( extra );
      os.writeShort( code );
      os.writeInt( count );
      os.writeInt( timeout );
      os.writeByte( priority );
      Log2.log( type + " " + requestId + " " + name + " " + subName + " " + extra + " " + code + " " + count + " " + timeout + " " + priority );
   }

   /**
    * Joins name and subName with "|", or gives name alone when subName is null or empty; for
    * example, "A" and "B" give "A|B".
    */
   public String getCombinedKey() {
      return name + ( subName == null || "".equals( subName ) ? "" : "|" + subName );
   }

}
