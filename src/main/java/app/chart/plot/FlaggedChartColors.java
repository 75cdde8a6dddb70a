/*
 * Reuses the two-tone area drawing but gives the first colour entry to only one tone, chosen by
 * the flag; the other tone's colour is 0.
 */
package app.chart.plot;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class FlaggedChartColors extends TwoToneAreaChart {
	public final boolean enabled;

	public FlaggedChartColors(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, boolean value) {
		super(dataset, renderer);
		enabled = value;
	}

	@Override
	public int getUpColor() {
		// With the flag set the up colour takes the entry, and getDownColor mirrors this.
		if (enabled) {
			return getRenderer().getSeriesRendererAt(0).getEntries()[0].getValue();
		} else
			return 0;
	}

	@Override
	public int getDownColor() {
		if (enabled) {
			return 0;
		} else {
			return getRenderer().getSeriesRendererAt(0).getEntries()[0].getValue();
		}
	}

	public boolean isEnabled() {
		return enabled;
	}
}
