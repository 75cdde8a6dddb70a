package com.veldefen.atas.framework.markets.studies.adr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;

/**
 * Algorithm of the ADR code. It is only registered under its code in IndicatorAlgo;
 * no study computes through it.
 */
public class AdrAlgo extends IndicatorAlgo {

	public AdrAlgo(final String code) {
		super(code);
	}
}
