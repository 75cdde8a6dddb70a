/*
 * Computes a ten-line ribbon by running the inherited SMA algorithm once per period over the same
 * closes series, each time into its own output series. The overload that takes an index fills one
 * position in all ten outputs. The other overload clears the outputs and then calls it for every
 * index from the last down to 0.
 */
package com.veldefen.atas.framework.markets.studies.ribbon;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.studies.sma.SmaAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class RibbonAlgo extends IndicatorAlgo {
	
	/**
	 * Passes the name to the base class together with a one-entry array holding "SMA"; both
	 * compute overloads rely on the inherited SMA instance.
	 */
	public RibbonAlgo(final String name) {
		super(name, new String[] {
			"SMA"
		});
	}

	public final void compute(
			final Series 					sourceCloses,
			final int						period1,
			final int						period2,
			final int						period3,
			final int						period4,
			final int						period5,
			final int						period6,
			final int						period7,
			final int						period8,
			final int						period9,
			final int						period10,
			final ModifiableSeries 			s1,
			final ModifiableSeries 			s2,
			final ModifiableSeries 			s3,
			final ModifiableSeries 			s4,
			final ModifiableSeries 			s5,
			final ModifiableSeries 			s6,
			final ModifiableSeries 			s7,
			final ModifiableSeries 			s8,
			final ModifiableSeries 			s9,
			final ModifiableSeries 			s10,
			final int 						index, 
			final boolean					update) {
		// An index at or past the value count has no close to work from, so nothing is written;
		// for example, with 5 closes a call for index 5 returns at once.
		if (sourceCloses.getValueCount() <= index) {
			return;
		}
		// All ten calls share one index and one update flag, so when this method returns, every
		// output has been written at the same position.
		final SmaAlgo sma = SMA;
		sma.compute(sourceCloses, period1, s1, index, update);
		sma.compute(sourceCloses, period2, s2, index, update);
		sma.compute(sourceCloses, period3, s3, index, update);
		sma.compute(sourceCloses, period4, s4, index, update);
		sma.compute(sourceCloses, period5, s5, index, update);
		sma.compute(sourceCloses, period6, s6, index, update);
		sma.compute(sourceCloses, period7, s7, index, update);
		sma.compute(sourceCloses, period8, s8, index, update);
		sma.compute(sourceCloses, period9, s9, index, update);
		sma.compute(sourceCloses, period10, s10, index, update);
	}
	
	public final void compute(
			final Series 					sourceCloses,
			final int						period1,
			final int						period2,
			final int						period3,
			final int						period4,
			final int						period5,
			final int						period6,
			final int						period7,
			final int						period8,
			final int						period9,
			final int						period10,
			final ModifiableSeries 			s1,
			final ModifiableSeries 			s2,
			final ModifiableSeries 			s3,
			final ModifiableSeries 			s4,
			final ModifiableSeries 			s5,
			final ModifiableSeries 			s6,
			final ModifiableSeries 			s7,
			final ModifiableSeries 			s8,
			final ModifiableSeries 			s9,
			final ModifiableSeries 			s10) {
		// Clears all outputs before the loop so that a full rebuild never mixes earlier values
		// with new ones.
		s1.clear();
		s2.clear();
		s3.clear();
		s4.clear();
		s5.clear();
		s6.clear();
		s7.clear();
		s8.clear();
		s9.clear();
		s10.clear();
		// With 4 closes the index is 3 and the loop computes indexes 3, 2, 1 and 0 in that order,
		// each with update true; with 0 closes the index is -1 and the outputs stay empty.
		final int index = sourceCloses.getValueCount() - 1;
		if (index < 0) {
			return;
		}
		for (int i = index ; i >= 0 ; --i) {
			compute(sourceCloses, period1, period2, period3, period4, period5, period6, period7, period8, period9, period10, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, i, true);
		}
	}
}
