package app.chart;

import app.chart.data2.DataSeries;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ChartSeries {

   // Point indices grouped in blocks of blockSize, used to answer min/max queries over index ranges
   public class BlockIndex {
      
      public ArrayList<ArrayList<Integer>> blocks=new ArrayList<ArrayList<Integer>>();
      public ArrayList<Integer> minOrder=new ArrayList<Integer>();
      public ArrayList<Integer> maxOrder=new ArrayList<Integer>();
      public Set<Integer> dirtyBlocks=new HashSet<Integer>();
      public int blockSize=50;
      public int count=0;
      public double minResult, maxResult;
      public double[] scratch=new double[] {0, 0};
      
      public BlockIndex(int blockSize) {
         this.blockSize=blockSize;
      }
      
      public synchronized void clear() {
         count=0;
         blocks.clear();
         minOrder.clear();
         maxOrder.clear();
         dirtyBlocks.clear();
      }
      
      public synchronized int blockStart(int val) {
         // Example with blockSize 150: val 310 gives 300.
         return val-val%blockSize;
      }
      
      // last used position of the block that contains val
      public synchronized int blockEnd(int val) {
         // Example with blockSize 150: val 310 with block 2 holding 4 entries gives 303; if block
         // 2 does not exist yet, it gives 300.
         int index2=val/blockSize;
         int relativePos;
         int size=blocks.size();
         if (size==index2)
            relativePos=0;
         else
            relativePos=blocks.get(index2).size()-1;
         return val-val%blockSize+relativePos;
      }
      
      // Minimum of the block's part of [start, end]: result[0] is blockSize for a fully
      // covered block, blockSize/2 for a partly covered one and Double.MAX_VALUE if the
      // block is outside the range; result[1] holds the minimum.
      public final synchronized double[] blockMin(int blockIndex, int start, int end, double[] result) {
         int first=blockIndex*blockSize;
         
         result[0]=Double.MAX_VALUE;
         
         if (end<first) return result;
         ArrayList<Integer> block=blocks.get(blockIndex);
         if (start>first+blockSize) return result; // this is not a valid block
         if (start<=first && first+blockSize<=end) {
            result[0]=blockSize;
            result[1]=ChartSeries.this.data.getMin(block.get(0));
         } else { // start or end blocks
            // Points at start and end need not be candidates in this block, so their values are
            // read directly.
            double minOfMins=Math.min(ChartSeries.this.data.getMin(start), ChartSeries.this.data.getMin(end));
            // first candidate of the block that lies inside the range
            int blockMinIndex=-1;
            // The block is sorted by value, so the first entry inside the range is the best one in
            // range.
            for (int t: block) {
               if (start>t || end<t) continue;
               blockMinIndex=t;
               break;
            }
            result[1]=blockMinIndex!=-1?Math.min(ChartSeries.this.data.getMin(blockMinIndex), minOfMins):minOfMins;
            // Callers only test for blockSize, so a range lying within one block also ends the
            // search.
            if (start>=first && end<=first+blockSize)
               result[0]=blockSize;
            else
               result[0]=blockSize/2;
         }
         return result;
      }
      
      // Maximum of the block's part of [start, end]: result[0] is blockSize for a fully
      // covered block, blockSize/2 for a partly covered one and -Double.MAX_VALUE if the
      // block is outside the range; result[1] holds the maximum.
      public final synchronized double[] blockMax(int blockIndex, int start, int end, double[] result) {
         int first=blockIndex*blockSize;
         
         result[0]=-Double.MAX_VALUE;
         
         if (end<first) return result;
         ArrayList<Integer> block=blocks.get(blockIndex);
         if (start>first+blockSize) return result; // this is not a valid block
         if (start<=first && first+blockSize<=end) {
            result[0]=blockSize;
            result[1]=ChartSeries.this.data.getMax(block.get(0));
         } else { // start or end blocks
            double maxOfMax=Math.max(ChartSeries.this.data.getMax(start), ChartSeries.this.data.getMax(end));
            // first candidate of the block that lies inside the range
            int blockMaxIndex=-1;
            for (int t: block) {
               if (start>t || end<t) continue;
               blockMaxIndex=t;
               break;
            }
            result[1]=blockMaxIndex!=-1?Math.max(ChartSeries.this.data.getMax(blockMaxIndex), maxOfMax):maxOfMax;
            if (start>=first && end<=first+blockSize)
               result[0]=blockSize;
            else
               result[0]=blockSize/2; //off 50%, if the range starts before or ends after the block
         }
         return result;
      }
      
      public synchronized double queryMin(int start, int end) {
         
         // Blocks touched by add, insert, remove or removeAt are re-sorted only here, before the
         // first query that needs them.
         if (dirtyBlocks.size()>0) {
            for (Integer index:dirtyBlocks) {
               reorderMax(index);
               reorderMin(index);
            }
            dirtyBlocks.clear();
         }
         minResult=Double.MAX_VALUE;
         // scratch is shared by queryMin and queryMax; both are synchronized on this index, so the
         // calls cannot overlap.
         double[] result0=scratch;
         result0[0]=Double.MAX_VALUE;
         result0[1]=Double.MAX_VALUE;
         // blocks are ordered by their first candidate, so a fully covered block ends the search
         for (Integer block:maxOrder) {
            result0=blockMin(block, start, end, result0);
            if (result0[0]==Double.MAX_VALUE) continue;
            minResult=Math.min(minResult,result0[1]);
            if (result0[0]==blockSize) return minResult;
         }
         return minResult;
      }
      
      public synchronized double queryMax(int start, int end) {
         
         if (dirtyBlocks.size()>0) {
            for (Integer index:dirtyBlocks) {
               reorderMax(index);
               reorderMin(index);
            }
            dirtyBlocks.clear();
         }
         maxResult=-Double.MAX_VALUE;
         double[] result0=scratch;
         result0[0]=-Double.MAX_VALUE;
         result0[1]=-Double.MAX_VALUE;
         // blocks are ordered by their first candidate, so a fully covered block ends the search
         for (Integer block:minOrder) {
            result0=blockMax(block, start, end, result0);
            if (result0[0]==-Double.MAX_VALUE) continue;
            maxResult=Math.max(maxResult,result0[1]);
            if (result0[0]==blockSize) return maxResult;
         }
         return maxResult;
      }

      public final synchronized void reorderMin(Integer index) {
         ArrayList<Integer> block=blocks.get(index);
         // minOrder.remove(Integer) removes the block number by value, so the block can then be
         // reinserted at its sorted place.
         minOrder.remove(index);
         int i1=0, i2=0;
         int n=minOrder.size()-1;
         // An empty block goes to the end without a value lookup, since block.get(0) would throw.
         if (block.size()==0) {
            minOrder.add(index);
            return;
         }
         double maxVal=ChartSeries.this.data.getMax(block.get(0));
         
         if (n<0) minOrder.add(index);
         else {
            while (i1<=n) {
               i2=i1+(n-i1)/2;
               // minOrder stays in descending order of each block's first entry; the search finds
               // the first block whose value is not greater than maxVal.
               if (maxVal<ChartSeries.this.data.getMax(blocks.get(minOrder.get(i2)).get(0))) {
                  i2++;
                  i1=i2;
               } else {
                  n=i2-1; 
               }
            }  
            minOrder.add(i2, index);
         }
      }
      
      public final synchronized void reorderMax(Integer index) {
         ArrayList<Integer> block=blocks.get(index);
         maxOrder.remove(index);
         int i1=0, i2=0;
         int n=maxOrder.size()-1;
         if (block.size()==0) {
            maxOrder.add(index);
            return;
         }
         double minVal=ChartSeries.this.data.getMin(block.get(0));
         if (n<0) maxOrder.add(index);
         else {
            while (i1<=n) {
               i2=i1+(n-i1)/2;
               // maxOrder stays in ascending order of each block's first entry's getMin.
               if (minVal>ChartSeries.this.data.getMin(blocks.get(maxOrder.get(i2)).get(0))) {
                  i2++;
                  i1=i2;
               } else { 
                  n=i2-1; 
               }
            }  
            maxOrder.add(i2, index);
         }
      }
      
      public synchronized void add(Integer index) {
            ArrayList<Integer> block;
            // Example with blockSize 150: index 310 goes to block 2. A new block is only appended,
            // so callers must reach blocks in order.
            int n=index/blockSize;
            if (blocks.size()>n) block=blocks.get(n);
            else {
               block=new ArrayList<Integer>();
               blocks.add(block);
            }
            block.add(index);
            count++;
            dirtyBlocks.add(n);
      }
            
      public synchronized void remove(Integer index) {
            int n=index/blockSize;
            ArrayList<Integer> block=blocks.get(n);
            // The Integer argument selects ArrayList.remove(Object), so this drops the entry
            // holding point number index, not the entry at position index (unlike removeAt).
            block.remove(index);
            
            dirtyBlocks.add(n);
            
            count--;
      }
   
      public synchronized void insert(int index, Integer val) {
            ArrayList<Integer> block;
            int n=index/blockSize;
            if (blocks.size()>n) block=blocks.get(n);
            else {
               block=new ArrayList<Integer>();
               blocks.add(block);
            }
            // Example with blockSize 150: position 303 is offset 3 of block 2.
            block.add(index%blockSize, val);
            count++;
            dirtyBlocks.add(n);
      }
      
      public synchronized Integer get(int index) {
         int blockPos=index/blockSize;
         return blocks.get(blockPos).get(index%blockSize);
      }
      
      public synchronized void removeAt(int index) {
            int n=index/blockSize;
            ArrayList<Integer> block=blocks.get(n);
            block.remove(index%blockSize);
            dirtyBlocks.add(n);
            count--;
      }
   }
   
   public String name;
   public final DataSeries data;

   public ChartSeries(String name) {
      this.name=name;
      data=new DataSeries();
      recomputeExtents();
   }

   public final synchronized int size2() {
      return data.getPointCount();
   }
   
   public final DataSeries getData() { return data;}

   public int blockSize=150;
   /**
    * minBlocks and maxBlocks must be declared after blockSize; field initializers run in textual
    * order, so placed earlier they would get 0 and every index/blockSize would throw.
    */
   public final BlockIndex minBlocks=new BlockIndex(blockSize);
   public final BlockIndex maxBlocks=new BlockIndex(blockSize);

   public double fixedMin=-Double.MAX_VALUE, fixedMax=Double.MAX_VALUE;

   public double minX=Double.MAX_VALUE, maxX=-Double.MAX_VALUE;
   public double minY=Double.MAX_VALUE, maxY=-Double.MAX_VALUE;

   public double[] minState =new double[4], maxState=new double[4];
   // state: last index, last value, its position in the block index and the trend (1 rising, -1 falling, 0 unknown)

   // replaces the last point, or adds one if the series is empty
   public synchronized void append(double... vals) {
      int nextIndex=size2()-1;
      if (nextIndex>=0)
         this.set(nextIndex, vals);
      else
         this.add(vals);
   }
   
   public synchronized void setData(double[]... vals) {
      minState =new double[4];
      maxState=new double[4];
      minBlocks.clear();
      maxBlocks.clear();
      data.setSeries(vals);
      recomputeExtents();
   }
   
   public synchronized void replaceFrom(int size, double[]... vals) {
      minState =new double[4];
      maxState=new double[4];
      minBlocks.clear();
      maxBlocks.clear();
      data.setData(size, vals);
      recomputeExtents();
   }
   
   public final void recomputeExtents() {
      minX=Double.MAX_VALUE; maxX=-Double.MAX_VALUE;
      minY=Double.MAX_VALUE; maxY=-Double.MAX_VALUE;
      int nextIndex=size2();
      for (int i=0; i<nextIndex; i++) {
         addPoint(i, data.getMin(i), data.getMax(i));
      }
   }
   
   // records the point in maxBlocks unless it only continues a falling run
   public final void updateMax(int xi, double maxCandidate) {
      int localIndex=xi%blockSize;
      if (maxState[0]==xi-1) {
         //new max candidate
         if (maxState[1]<maxCandidate) { // mark as greater
            // maxState[2] is the previous point's position only if that point was just inserted;
            // after a skipped point the trend is -1, so a stale position is never removed here.
            if (maxState[3]!=-1 && localIndex!=0)
               // the previous point is no longer a candidate
               maxBlocks.removeAt((int)maxState[2]);
            maxState[3]=1;
         } else { // mark as decreasing
            maxState[3]=-1;
            if (localIndex!=0) {
               maxState[0]=xi;
               maxState[1]=maxCandidate;
               return;
            }
         }
      } else {
         //restart approach
         minState[3]=0;
      }
      
      int start=maxBlocks.blockStart(xi);
      int end=maxBlocks.blockEnd(xi);
      int pos = start;
      // A block's first point is always added, so no reached block is empty and block.get(0)
      // exists; the binary search below keeps each block in descending getMax order, making
      // block.get(0) its highest candidate.
      if (localIndex==0 && maxBlocks.blocks.size()<=xi/blockSize)
         maxBlocks.add(xi);
      else {
         while (start<=end) {
            pos = start+(end-start)/2;
            // Positions are absolute (blockStart plus offset), the form that insert, get and
            // removeAt expect. On a tie the new point goes before the equal entries.
            if (maxCandidate < data.getMax(maxBlocks.get(pos))) {
               pos = pos + 1;
               start = pos;
            } else {
               end = pos - 1;
            }
         }

         maxBlocks.insert(pos, xi);
      }
      maxState[0]=xi;
      maxState[1]=maxCandidate;
      maxState[2]=pos;
   }
   
   // records the point in minBlocks unless it only continues a rising run
   public final void updateMin(int xi, double minCandidate) {
      int localIndex=xi%blockSize;
      if (minState[0]==xi-1) {
         //new min candidate
         if (minState[1]>minCandidate) { // mark as decreasing
            if (minState[3]!=1 && localIndex!=0)
               // the previous point is no longer a candidate
               minBlocks.removeAt((int)minState[2]);
            minState[3]=-1;
         } else { // mark as increasing
            minState[3]=1;
            if (localIndex!=0) {
               minState[0]=xi;
               minState[1]=minCandidate;
               return;
            }
         }
      } else {
         //restart approach
         minState[3]=0;
      }
      
      int start=minBlocks.blockStart(xi);
      int end=minBlocks.blockEnd(xi);
      int pos= start;
      if (localIndex==0 && minBlocks.blocks.size()<=xi/blockSize)
         minBlocks.add(xi);
      else {
         while (start<=end) {
            pos = start+(end-start)/2;
            // Same search as updateMax with the order flipped: each block stays in ascending
            // getMin order.
            if (minCandidate > data.getMin(minBlocks.get(pos))) {
               pos = pos + 1;
               start = pos;
            } else {
               end = pos - 1;
            }
         }
         minBlocks.insert(pos, xi);
      }
      minState[0]=xi;
      minState[1]=minCandidate;
      minState[2]=pos;
   }
   
   public synchronized void add(double...vals) {
      data.addPoint(vals);
      addPoint(data.getPointCount()-1, minOf(vals), maxOf(vals));
   }
   
   public synchronized void set(int index, double...vals) {
      data.setPointAt(index, vals);
      // Both indices drop the old entry before addPoint inserts the point again with its new
      // values.
      maxBlocks.remove(index);
      minBlocks.remove(index);
      // The previous point may have been dropped as a candidate because of this point's old
      // value; it is recorded again so that the new value is compared against it.
      if (index>0 && !maxBlocks.blocks.get((index-1)/blockSize).contains(index-1)) {
         maxState[0]=Double.NaN;
         updateMax(index-1, data.getMax(index-1));
      }
      if (index>0 && !minBlocks.blocks.get((index-1)/blockSize).contains(index-1)) {
         minState[0]=Double.NaN;
         updateMin(index-1, data.getMin(index-1));
      }
      addPoint(index, minOf(vals), maxOf(vals));
      // With the trend unknown, a following higher point removes this point's max entry, and a
      // following lower point removes its min entry.
      minState[3]=0;
      maxState[3]=0;
   }
   
   public final void addPoint(final int nextIndex, final double min2, final double max2) {
      minX=Math.min(minX, nextIndex);
      maxX=Math.max(maxX, nextIndex);
      minY=Math.min(minY, min2);
      maxY=Math.max(maxY, max2);
      if (nextIndex==0) {
         minState[0]=0;
         minState[1]=min2;
         minState[2]=0;
         minState[3]=1;
         maxState[0]=0;
         maxState[1]=max2;
         maxState[2]=0;
         maxState[3]=-1;
      }
      
      updateMin(nextIndex, min2);
      updateMax(nextIndex, max2);
   }

   public static final double minOf(double[] vals) {
      // An empty vals array throws ArrayIndexOutOfBoundsException here.
      double result=vals[0];
      for (double v:vals) if (result>v) result=v;
      return result;
   }
   
   public static final double maxOf(double[] vals) {
      double result=vals[0];
      for (double v:vals) if (result<v) result=v;
      return result;
   }

   public double[] result=new double[2];

   public synchronized double[] getExtent(int start, int end) {
      // Example with 10 points: start -5, end 20 becomes 0..9. With an empty series end becomes 0,
      // and start is never past end.
      end=Math.min(end, data.getPointCount()-1);
      if (end<0) end=0;
      start=Math.max(0, Math.min(start, end));
      // -Double.MAX_VALUE and Double.MAX_VALUE mean no fixed bound, so the block index is queried.
      result[0]=fixedMin==-Double.MAX_VALUE?minBlocks.queryMin(start, end):fixedMin;
      result[1]=fixedMax==Double.MAX_VALUE?maxBlocks.queryMax(start, end):fixedMax;
      // The same array is returned on every call and overwritten by the next one.
      return result;
   }

   public String getName() { return name;}

   public void setName(String name) { this.name=name;}
   
   
}
