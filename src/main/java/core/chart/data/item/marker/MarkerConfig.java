package core.chart.data.item.marker;

import java.util.HashMap;
import java.util.Map;

/**
 * The time marker of a chart item: whether the centre button that loads more history shows,
 * whether the marker line shows, and the marked times by key.
 */
public class MarkerConfig {

	public boolean buttonVisible;
	public boolean markerVisible;
	public final Map<String, Marker> markers = new HashMap<String, Marker>();

	/**
	 * Times in seconds, oldest first.
	 */
	public static class Marker {
		public double[] times;

		public double[] getTimes() {
			return times;
		}
	}

	public boolean isButtonVisible() {
		return buttonVisible;
	}

	public void setButtonVisible(boolean buttonVisible) {
		this.buttonVisible = buttonVisible;
	}

	public boolean isMarkerVisible() {
		return markerVisible;
	}

	public void setMarkerVisible(boolean markerVisible) {
		this.markerVisible = markerVisible;
	}

	public Map<String, Marker> getMarkers() {
		return markers;
	}
}
