/*
 * Wraps one byte value as a type 17 response, read back through getCode.
 */
package app.chart.label;

public class ByteValueResponse extends Response2 {
   public byte code;

   public ByteValueResponse( byte val, String name ) {
      super( (byte) 17 );
      code = val;
   }
   
   public byte getCode() {
      return code;
   }
}
