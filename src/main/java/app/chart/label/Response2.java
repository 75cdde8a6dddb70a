/*
 * Base for responses; each subclass passes a fixed type byte tag.
 */
package app.chart.label;

public class Response2 {

   public byte type;

   public Response2( byte type ) {
      this.type = type;
   }
}
