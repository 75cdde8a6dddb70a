/*
 * A type 3 request with its flag set, naming a key and a sub-key plus an ordinal.
 */
package app.net.request;

import app.client.net.Log2;
import app.net.request.base.Request2;

import java.io.DataOutputStream;
import java.io.IOException;

public class KeyedRequest extends Request2 {

   public String key;
   public String subKey;
   public int ordinal;
   public int requestId;

   public KeyedRequest( String key, String subKey, int ordinal, int requestId ) {
      super( (byte) 3, true );
      this.key = key;
      this.subKey = subKey;
      this.ordinal = ordinal;
      this.requestId = requestId;
   }

   public int getRequestId() {
      return requestId;
   }

   /**
    * Returns key alone for an empty subKey and key|subKey otherwise; a null subKey does not count
    * as empty and gives key|null.
    */
   public String getCombinedKey() {
      return key + ( "".equals( subKey ) ? "" : "|" + subKey );
   }

   /**
    * Layout: type, int id, flag byte, key, subKey, then ordinal as a short, so only its low 16
    * bits are sent.
    */
   public void writeTo( DataOutputStream os ) throws IOException {
      os.writeByte( type );
      os.writeInt( requestId );
      os.writeByte( getFlagByte() );
      os.writeUTF( key );
      os.writeUTF( subKey );
      os.writeShort( ordinal );
      Log2.log( type + " " + requestId + " " + getFlagByte() + " " + key + " " + subKey + " " + ordinal );
   }
}
