/*
 * Base for outgoing requests: a type byte and a boolean flag, plus an id and a serialization that
 * each subclass supplies. The writeTo methods in these request classes start with the type byte
 * followed by an int.
 */
package app.net.request.base;

import app.chart.label.Response2;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class Request2 {

   public byte type;
   public boolean flag;

   public Request2( byte type, boolean flag ) {
      this.type = type;
      this.flag = flag;
   }

   public byte getType() {
      return type;
   }

   public abstract int getRequestId();

   /**
    * Returns false for any input at this level, as matchesResponse does.
    */
   public boolean matchesFlag( int reqId, byte flag ) {
      return false;
   }

   /**
    * Encodes the flag as 1 or 0 for the wire.
    */
   public byte getFlagByte() {
      return isFlag() ? (byte) 1 : 0;
   }

   public boolean isFlag() {
      return flag;
   }

   public boolean matchesResponse( Response2 resp, int reqId ) {
      return false;
   }

   public abstract void writeTo( DataOutputStream os ) throws IOException;
}
