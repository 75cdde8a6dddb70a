/*
 * Wraps one byte flag as a type 16 response, read through getFlag.
 */
package app.chart.label;

public class FlagResponse extends Response2 {
   public byte flag;

   public FlagResponse( byte val, String name ) {
      super( (byte) 16 );
      flag = val;
   }
   
   public byte getFlag() {
      return flag;
   }
}
