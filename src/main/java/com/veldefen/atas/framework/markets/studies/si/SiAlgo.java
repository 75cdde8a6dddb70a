package com.veldefen.atas.framework.markets.studies.si;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Study algorithm class for the <strong>Swing Index</strong>.
 */
public class SiAlgo extends IndicatorAlgo {

	public SiAlgo(String algoCode) {
		super(algoCode);
	}

	/**
     * <p>Calculation of Swing Index</p>
     *
     * <pre>
     * SI<sub>0</sub> = 50 * (C<sub>0</sub> - C<sub>1</sub> + 1/4 * (C<sub>1</sub> - O<sub>1</sub>) + 1/2 * (C<sub>0</sub> - O<sub>0</sub>)) / R * K / limitMove
     * </pre>
     * where K = max(|H<sub>0</sub> - C<sub>1</sub>|, |L<sub>0</sub> - C<sub>1</sub>|) and R depends on which of
     * |H<sub>0</sub> - C<sub>1</sub>|, |L<sub>0</sub> - C<sub>1</sub>| and |H<sub>0</sub> - L<sub>0</sub>| is the largest.
     * Returns 0 if R is 0.
     *
     * @param open series of opens
     * @param high series of highs
     * @param low series of lows
     * @param close series of closes
     * @param limitMove the limit move value
     * @param pos The time index.
     * @return calculated value.
     */
    public final double compute(Series open, Series high,Series low,Series close,double limitMove, int pos) {
        // pos + 1 is the previous bar, so every read needs pos + 1 to exist. This is why two
        // points are required.
        double t1 = Math.abs(high.getValueUnchecked(pos) - close.getValueUnchecked(pos + 1));
        double t2 = Math.abs(low.getValueUnchecked(pos) - close.getValueUnchecked(pos + 1));
        double t3 = Math.abs(high.getValueUnchecked(pos) - low.getValueUnchecked(pos));
        double t4 = Math.abs(close.getValueUnchecked(pos + 1)- open.getValueUnchecked(pos + 1));
        double r=0.0;
        // On ties t1 wins over t2, and t2 wins over t3. The t3 branch is taken only when t3 is
        // strictly the largest.
        if (t1 >= Math.max(t2, t3)){
            r= t1 - t2 / 2 + t4 / 4;
        } else if (t2 >= Math.max(t1, t3)){
            r= t2 - t1 / 2 + t4 / 4;
        } else {
            r= t3 + t4 / 4;
        }
        double si=0.0;
        // When r is 0 the result stays 0, and no division by r happens.
        if(r!=0){
            double k= Math.max(t1,t2);
            // Example: H0=12, L0=9, C1=10, O1=9, C0=11, O0=10, limitMove 3. Then t1=2, t2=1, t3=3,
            // t4=1, r=3.25 and k=2. The bracket is 1.75, so si = 50*1.75/3.25*2/3, about 17.95.
            si = 50 * (close.getValueUnchecked(pos) - close.getValueUnchecked(pos + 1) +
                    (close.getValueUnchecked(pos + 1) - open.getValueUnchecked(pos + 1)) / 4 +
                    (close.getValueUnchecked(pos) - open.getValueUnchecked(pos)) / 2)/r *k/limitMove;
        }
        return (si);
    }

	/**
	 * Computes the swing index at the given position
	 * 
	 * @param open series of opens
	 * @param high series of highs
	 * @param low series of lows
	 * @param close series of closes
	 * @param limitMove the limit move value
	 * @param result the output
	 * @param pos The time index.
	 * @param add true if result to be added otherwise overwritten (last)
	 */
	public final void compute(Series open, Series high,Series low,Series close,double limitMove, ModifiableSeries result, int pos, boolean add) {
		
        // Writes nothing unless the shortest of the four series holds at least pos + 2 values.
        if ((pos + getRequiredPoints(limitMove)) > Math.min(Math.min(open.getValueCount(), high.getValueCount()),Math.min(low.getValueCount(), close.getValueCount()))) {
            return;
        }
	
        if( add ) {
            result.add(compute(open, high,low,close,limitMove, pos));
        } else {
            result.setLatestValue(compute(open, high,low,close,limitMove, pos));
        }
		
	}

    public final void compute(Series open, Series high,Series low,Series close,double limitMove, ModifiableSeries result) {

        result.clear();
        // With 5 bars in the shortest series, posEnd is 3 and four values are produced. The oldest
        // bar has no previous close.
        int posEnd = Math.min(Math.min(open.getValueCount(), high.getValueCount()),Math.min(low.getValueCount(), close.getValueCount()))- getRequiredPoints(limitMove);
        if (posEnd < 0) {
            return;
        }

        for (int pos = posEnd; pos >= 0; pos--) {
            // Calls the value compute directly. posEnd already keeps pos + 1 inside the shortest
            // series, so no length check is needed here.
            result.add(compute(open, high,low,close,limitMove, pos));
        }

    }

	/**
	 * The argument is ignored: it is always the current bar and the previous one.
	 */
	public final int getRequiredPoints(double cap){
        return 2;
     }

    public final int getSourceMinimumPoints(double cap) {
        return 2;
    }

}//~ END CLASS
