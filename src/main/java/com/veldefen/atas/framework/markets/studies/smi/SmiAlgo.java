package com.veldefen.atas.framework.markets.studies.smi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;

/**
 * Algorithm of the SMI code. It is only registered under its code in IndicatorAlgo;
 * no study computes through it.
 */
public class SmiAlgo extends IndicatorAlgo {

	public SmiAlgo(final String code) {
		super(code);
	}
}
