/*
 * Keeps a fixed-capacity ring buffer of chart bars as a type 4 response. Each bar field (times,
 * opens, highs, lows, closes, volumes, open interest) has its own double array, and there are two
 * String arrays; all of them share one currentIndex and size. setSeries and setStringSeries load
 * history and keep only the newest capacity entries. update folds each live ChartUpdateResponse
 * into the current bar, or starts a new bar through advanceIndex, and getSeries copies one field
 * out oldest first. update and getSeries lock on the object, so a copy cannot be taken while a
 * tick is half applied.
 */
package app.chart.label;

public class ChartSeries extends Response2 {

   public int requestId;
   public int capacity;
   /**
    * Slot of the newest bar, -1 until a series is loaded; it wraps from capacity - 1 back to 0.
    */
   public int currentIndex;
   /**
    * Number of filled slots, never above capacity once set; -1 until a series is loaded.
    */
   public int size;

   public double[] values;

   public double[] times;
   /**
    * realTimestamp of the last applied tick, or the last loaded time cast to int; -1 means not yet
    * known.
    */
   public int lastRealTimestamp;

   public double[] opens;
   public double[] highs;
   public double[] lows;
   public double[] openInterests;
   public double[] volumes;
   /**
    * Starts at 2 and only grows, through raiseResolution.
    */
   public int resolution;
   
   public String sellers[];
   public String buyers[];

   public ChartSeries( int requestId, int capacity ) {
      super( (byte) 4 );
      values = null;
      times = null;
      lastRealTimestamp = -1;
      opens = null;
      highs = null;
      lows = null;
      openInterests = null;
      volumes = null;
      resolution = 2;
      sellers = null;
      buyers = null;

      this.capacity = capacity;
      currentIndex = -1;
      size = -1;
      this.requestId = requestId;
   }

   public int getRequestId() {
      return requestId;
   }

   /**
    * Expects times and values to be loaded through setSeries, with currentIndex at least 0. A tick
    * older than the newest bar time is dropped, and one with the same time updates that bar even
    * if it is flagged as new. If timeStamp is NaN, both comparisons are false and isNewBar is
    * taken as given.
    */
   public synchronized void update( ChartUpdateResponse response ) {
      if ( response.timeStamp < times[currentIndex] ) {
         return;
      }
      if ( response.timeStamp == times[currentIndex] ) {
         response.isNewBar = false;
      }
      // A new bar seeds open, high and low with the tick's close and resets volume to 0, so the
      // accumulation below starts fresh for that bar.
      if ( response.isNewBar ) {
         advanceIndex();
         if ( opens != null ) {
            opens[currentIndex] = response.close;
         }
         if ( highs != null ) {
            highs[currentIndex] = response.close;
         }
         if ( lows != null ) {
            lows[currentIndex] = response.close;
         }
         if ( volumes != null ) {
            volumes[currentIndex] = 0;
         }
      } else {
         if ( highs != null && response.close > highs[currentIndex] ) {
            highs[currentIndex] = response.close;
         }
         if ( lows != null && response.close < lows[currentIndex] ) {
            lows[currentIndex] = response.close;
         }
      }

      // The tick's close becomes the bar's close whether the bar is new or not.
      values[currentIndex] = response.close;
      lastRealTimestamp = response.realTimestamp;
      if ( !Double.isNaN( response.timeStamp ) ) {
         times[currentIndex] = response.timeStamp;
      } else {
         times[currentIndex] = (double) response.realTimestamp;
      }
      if ( openInterests != null ) {
         openInterests[currentIndex] = response.openInterest;
      }
      // Volume accumulates per bar, and the running total replaces the tick's volume so the caller
      // sees the bar total; for example, a bar at 10 plus a tick of 3 gives 13 in both.
      if ( volumes != null ) {
         volumes[currentIndex] += response.volume;
         response.volume = volumes[currentIndex];
      }
      // Writes the bar's open, high and low back into the response, turning the tick into a full
      // bar snapshot.
      if ( opens != null ) {
         response.open = opens[currentIndex];
      }
      if ( highs != null ) {
         response.high = highs[currentIndex];
      }
      if ( lows != null ) {
         response.low = lows[currentIndex];
      }
      if ( buyers != null && response.sellerId != null ) {
          buyers[currentIndex] = response.sellerId;
       }
       if ( sellers != null && response.buyerId != null ) {
          sellers[currentIndex] = response.buyerId;
       }
   }

   /**
    * Codes 100 to 106 select times, opens, highs, lows, closes, volumes and open interest, and
    * other codes are ignored. Each call allocates a fresh array of capacity and resets
    * currentIndex and size from this series' length, so the last call decides the shared index.
    */
   public void setSeries( short code, double[] series ) {
      double[] target = null;
      switch ( (int) code ) {
         case 100:
            target = new double[capacity];
            times = target;
            // Only the first time series loaded seeds lastRealTimestamp, from its last entry cast
            // to int; an empty series leaves it at -1.
            if ( lastRealTimestamp == -1 && series.length >= 1 ) {
               lastRealTimestamp = (int) series[series.length - 1];
            }
            break;
         case 101:
            target = new double[capacity];
            opens = target;
            break;
         case 102:
            target = new double[capacity];
            highs = target;
            break;
         case 103:
            target = new double[capacity];
            lows = target;
            break;
         case 104:
            target = new double[capacity];
            values = target;
            break;
         case 105:
            target = new double[capacity];
            volumes = target;
            break;
         case 106:
            target = new double[capacity];
            openInterests = target;
            break;
         default:
            return;
      }
      // keep only the most recent values that fit
      if ( series.length > capacity ) {
         // Example: capacity 3 and series [1,2,3,4,5] copy [3,4,5], giving currentIndex 2 and size
         // 3.
         System.arraycopy( series, series.length - capacity, target, 0, capacity );
         currentIndex = capacity - 1;
         size = capacity;
      } else {
         // A shorter series fills slots from 0; an empty one leaves currentIndex at -1 and size at
         // 0.
         System.arraycopy( series, 0, target, 0, series.length );
         currentIndex = series.length - 1;
         size = series.length;
      }
   }

   /**
    * Works like setSeries for the two String arrays: code 108 fills buyers, 107 fills sellers, and
    * other codes are ignored. It also resets currentIndex and size.
    */
   public void setStringSeries( short code, String[] series ) {
      String[] target = null;
      switch ( (int) code ) {
      case 108:
         target = new String[capacity];
         buyers = target;
         break;
      case 107:
         target = new String[capacity];
         sellers = target;
         break;
      default:
         return;

      }
      if ( series.length > capacity ) {
         System.arraycopy( series, series.length - capacity, target, 0, capacity );
         currentIndex = capacity - 1;
         size = capacity;
      } else {
         System.arraycopy( series, 0, target, 0, series.length );
         currentIndex = series.length - 1;
         size = series.length;
      }
   }

   /**
    * Returns a new array, oldest value first, or null for an unknown code or a field never loaded.
    */
   public synchronized double[] getSeries( int code ) {
      double[] source = null;
      switch ( code ) {
         case 100:
            source = times;
            break;
         case 101:
            source = opens;
            break;
         case 102:
            source = highs;
            break;
         case 103:
            source = lows;
            break;
         case 104:
            source = values;
            break;
         case 105:
            source = volumes;
            break;
         case 106:
            source = openInterests;
            break;
         default:
            return null;
      }
      if ( source != null ) {
         double[] series;
         // a full ring buffer that has wrapped is returned oldest first
         if ( size >= capacity && currentIndex < capacity - 1 ) {
            // Example: with capacity 5 and currentIndex 1, slots 2..4 go first and then slots
            // 0..1, giving five values in time order.
            series = new double[capacity];
            System.arraycopy( source, currentIndex + 1, series, 0, capacity - 1 - currentIndex );
            System.arraycopy( source, 0, series, ( capacity - 1 ) - currentIndex, currentIndex + 1 );
         } else {
            // The buffer has not wrapped, or the newest value sits in the last slot, so slots
            // 0..currentIndex are already in order.
            series = new double[currentIndex + 1];
            System.arraycopy( source, 0, series, 0, currentIndex + 1 );
         }
         return series;
      }
      return null;
   }

   /**
    * Moves to the next slot, wrapping to 0 past capacity - 1 and pinning size at capacity once
    * wrapped. The slot it lands on then holds the oldest bar, which the caller overwrites.
    */
   public final void advanceIndex() {
      if ( ++currentIndex >= capacity ) {
         size = capacity;
         currentIndex = 0;
      } else if ( size < capacity ) {
         ++size;
      }
   }

   /**
    * Keeps the larger of the current and the given resolution.
    */
   public void raiseResolution( int resolution ) {
      if ( this.resolution < resolution ) {
         this.resolution = resolution;
      }
   }
}
