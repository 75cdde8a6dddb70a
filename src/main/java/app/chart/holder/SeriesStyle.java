/*
 * Immutable width, dash index and alpha for a band, plus a flag stored as dashed from the
 * constructor's loaded argument, which BandPlot reads as readiness.
 */
package app.chart.holder;

public class SeriesStyle {
	public final int width;
	public final int dashIndex;
	public final float alpha;
	public final boolean dashed;
	
	public SeriesStyle(int width, int dashIndex, float alpha, boolean loaded) {
		this.width = width;
		this.dashIndex = dashIndex;
		this.alpha = alpha;
		dashed = loaded;
	}

	public int getWidth() {
		return width;
	}

	public int getDashIndex() {
		return dashIndex;
	}

	public float getAlpha() {
		return alpha;
	}

	public boolean isDashed() {
		return dashed;
	}
}
