package com.veldefen.atas.framework.markets.studies.ac;

import com.veldefen.atas.framework.markets.IndicatorAlgo;

/**
 * Algorithm of the AC code. It is only registered under its code in IndicatorAlgo;
 * no study computes through it.
 */
public class AcAlgo extends IndicatorAlgo {

	public AcAlgo(final String code) {
		super(code);
	}
}
