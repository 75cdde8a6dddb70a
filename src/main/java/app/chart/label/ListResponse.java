/*
 * Holds only an entry count as a type 13 response, read through getCount.
 */
package app.chart.label;

import app.feed.ColumnSpec;

public class ListResponse extends Response2 {

   public int count;

   public ListResponse( int count, ColumnSpec[] specs ) {
      super( (byte) 13 );
      this.count = count;
   }

   public int getCount() {
      return count;
   }
}
