package com.veldefen.atas.framework.markets.studies.adl;

import com.veldefen.atas.framework.markets.IndicatorAlgo;

/**
 * Algorithm of the ADL code. It is only registered under its code in IndicatorAlgo;
 * no study computes through it.
 */
public class AdlAlgo extends IndicatorAlgo {

	public AdlAlgo(final String code) {
		super(code);
	}
}
