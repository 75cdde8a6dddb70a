/*
 * Callback the depth table uses to report a tapped row's side, symbol and price.
 */
package com.belmenex.mtxdepth;

public interface MtxDepthListener {

	public void onBuySellClickListener(boolean isBuying, String symbol, Double price);
}
