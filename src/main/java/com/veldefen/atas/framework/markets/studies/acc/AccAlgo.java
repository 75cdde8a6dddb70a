package com.veldefen.atas.framework.markets.studies.acc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;

/**
 * Algorithm of the ACC code. It is only registered under its code in IndicatorAlgo;
 * no study computes through it.
 */
public class AccAlgo extends IndicatorAlgo {

	public AccAlgo(final String code) {
		super(code);
	}
}
