/*
 * Carries one live tick for a chart request as a type 18 response. Numeric fields start as NaN and
 * isNewBar as true. ChartSeries.update reads close, timeStamp, realTimestamp, volume, openInterest
 * and the two ids. It then writes the bar's open, high, low and cumulative volume back into this
 * same object, and clears isNewBar when the tick's time equals the newest bar's time.
 */
package app.chart.label;

public class ChartUpdateResponse extends Response2 {

   public double openInterest;
   public double volume;

   public double midPrice;
   public double close;

   public double timeStamp;
   public int realTimestamp;
   public boolean isNewBar;

   public double open;
   public double high;
   public double low;

   public String buyerId;
   public String sellerId;

   public int requestId;

   public ChartUpdateResponse( int requestId ) {
      super( (byte) 18 );
      this.openInterest = Double.NaN;
      this.volume = Double.NaN;

      this.midPrice = Double.NaN;
      this.close = Double.NaN;

      // A NaN timeStamp makes ChartSeries.update use realTimestamp as the bar time and skip its
      // time checks, since any comparison with NaN is false.
      this.timeStamp = Double.NaN;
      this.realTimestamp = 0;
      this.isNewBar = true;

      this.open = Double.NaN;
      this.high = Double.NaN;
      this.low = Double.NaN;

      this.buyerId = null;
      this.sellerId = null;
      this.requestId = requestId;
   }

   public int getRequestId() {
      return this.requestId;
   }

   /**
    * Labels the request id m_reqID and the trader ids sellerID and buyerID in the text.
    */
   public String toString() {
      return new StringBuilder().append("ChartUpdateResponse [").
      append( "isNewBar=" ).append( isNewBar ).append( ", " ).
      append( "timeStamp=" ).append( timeStamp ).append( ", " ).
      append( "realTimestamp=" ).append( realTimestamp ).append( ", " ).
      append( "close=" ).append( close ).append( ", " ).
      append( "openInt=" ).append( openInterest ).append( ", " ).
      append( "volume=" ).append( volume ).append( ", " ).
      append( "open=" ).append( open ).append( ", " ).
      append( "high=" ).append( high ).append( ", " ).
      append( "low=" ).append( low ).append( ", " ).
      append( "sellerID=" ).append( sellerId ).append( ", " ).
      append( "buyerID=" ).append( buyerId ).append( ", " ).
      append( "m_reqID=" ).append( requestId ).append( "]" ).
      toString();
   }
}
