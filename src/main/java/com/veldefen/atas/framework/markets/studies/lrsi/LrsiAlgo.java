/*
 * Computes the LRSI oscillator one bar at a time from a close series indexed newest-first, with
 * index 0 as the latest bar. Each step runs four filter stages L0 to L3 that feed on the previous
 * bar's stages, kept in the four temp series, then turns the rises and falls between adjacent
 * stages into a ratio between 0 and 1. The full overload clears everything and steps from the
 * oldest bar to the newest. The incremental overload handles one bar and depends on the temp
 * series being in the state left by earlier steps.
 */
package com.veldefen.atas.framework.markets.studies.lrsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class LrsiAlgo extends IndicatorAlgo {

	public LrsiAlgo(final String code) {
		super(code);
	}

	/**
	 * Neither minimum depends on gama: one close is enough to produce a value.
	 */
	public final int getSourceMinimumPoints(final double gama) {
		return 1;
	}
	public final int getRequiredPoints(final double gama) {
		return 1;
	}
	
	public final void compute(final Series sourceCloses, final double gama, 
			final ModifiableSeries tempL0, final ModifiableSeries tempL1, final ModifiableSeries tempL2, final ModifiableSeries tempL3, //caches for intermediate values
			final ModifiableSeries main, //output data
			final int baseIndex, final boolean add) {
		
		// Skips a baseIndex with no close at it, which includes any call on an empty source.
		if (this.getRequiredPoints(gama) + baseIndex > sourceCloses.getValueCount()) return;
		

		double l0Prev;
		double l1Prev;
		double l2Prev;
		double l3Prev;
		// When appending, the latest stored stages belong to the previous bar; when overwriting,
		// index 1 does, because the latest entry is the one being replaced.
		if(add){
			l0Prev = tempL0.getLatestValue();
			l1Prev = tempL1.getLatestValue();
			l2Prev = tempL2.getLatestValue();
			l3Prev = tempL3.getLatestValue();
		} else {
			l0Prev = tempL0.getValueUnchecked(1);
			l1Prev = tempL1.getValueUnchecked(1);
			l2Prev = tempL2.getValueUnchecked(1);
			l3Prev = tempL3.getValueUnchecked(1);		
		}
		// A NaN in any one of the four previous stages restarts the whole filter from zero.
		if (Double.isNaN(l0Prev) || Double.isNaN(l1Prev) || Double.isNaN(l2Prev) || Double.isNaN(l3Prev)) {
			l0Prev = 0d;
			l1Prev = 0d;
			l2Prev = 0d;
			l3Prev = 0d;
		}
		double l0;
		double l1;
		double l2;
		double l3;
		// The difference counts the bars before this one: 0 means the oldest bar, which seeds
		// every stage with zero.
		if( (sourceCloses.getValueCount()-1) - baseIndex == 0){
			l0 = 0;
			l1 = 0;
			l2 = 0;
			l3 = 0;
		} else if((sourceCloses.getValueCount()-1) - baseIndex <= 6) {
			l0 = (1-gama) * sourceCloses.getValueUnchecked(baseIndex);
			l1 = -gama * l0 + l0Prev;
			l2 = -gama * l1 + l1Prev;
			l3 = -gama * l2 + l2Prev;
		} else {
			l0 = (1-gama) * sourceCloses.getValueUnchecked(baseIndex) + gama * l0Prev;		
			l1 = -gama * l0 + l0Prev + gama * l1Prev; 
			l2 = -gama * l1 + l1Prev + gama * l2Prev;
			l3 = -gama * l2 + l2Prev + gama * l3Prev;
		}
		
		if(add){
			tempL0.add(l0);
			tempL1.add(l1);
			tempL2.add(l2);
			tempL3.add(l3);
		} else {
			tempL0.setLatestValue(l0);
			tempL1.setLatestValue(l1);
			tempL2.setLatestValue(l2);
			tempL3.setLatestValue(l3);
		}
		// cu sums the rises and cd the falls between adjacent stages, so both stay non-negative.
		// Continuing the example: cu = 75 + 18.75 = 93.75 and cd = 37.5, giving 93.75 / 131.25,
		// about 0.714.
		double cu;
		double cd;
		if (l0 >= l1) {
			cu = l0 - l1;
			cd = 0;
		} else {
			cu = 0;
			cd = l1 - l0;
		}
		if (l1 >= l2) {
			cu = cu + l1 - l2;
		} else {
			cd = cd + l2 - l1;
		}
		if (l2 >= l3) {
			cu = cu + l2 - l3;
		} else {
			cd = cd + l3 - l2;
		}
		// Equal stages give no moves at all, and the result is then 0 instead of a division by
		// zero.
		double arsi = cu + cd != 0 ? (cu / (cu + cd)) : 0d;
		// A NaN result, such as one caused by a NaN close, writes nothing to main.
		if (Double.isNaN(arsi)) return;
		if(add){
			main.add(arsi);
		} else {
			main.setLatestValue(arsi);
		}
		
	}
	
	public final void compute(final Series sourceCloses, final double gama, 
			final ModifiableSeries tempL0, final ModifiableSeries tempL1, final ModifiableSeries tempL2, final ModifiableSeries tempL3, //caches for intermediate values
			final ModifiableSeries main) {
		
		tempL0.clear();
		tempL1.clear();
		tempL2.clear();
		tempL3.clear();
		main.clear();
		
		// Oldest first, so each bar finds the previous bar's stages as the latest entries of the
		// temp series.
		for (int i = sourceCloses.getValueCount() - 1; i >= 0; i--) {
			this.compute(sourceCloses, gama, tempL0, tempL1, tempL2, tempL3, main, i, true);
		}
	}
	
}
