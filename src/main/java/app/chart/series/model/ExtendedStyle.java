/*
 * Adds an outline color to the base style; mergeExtended fills a null outline color from the
 * defaults, then runs the base merge for the other fields.
 */
package app.chart.series.model;

public class ExtendedStyle extends BaseStyle {

	public Integer outlineColor;

	public ExtendedStyle(Integer outlineColor, Integer lineColor, Integer fillColor, Integer textColor, Float lineWidth,
			Boolean dashed) {
		super(lineColor, fillColor, textColor, lineWidth, dashed);
		this.outlineColor = outlineColor;

	}

	public void mergeExtended(ExtendedStyle defaults) {
		if (outlineColor == null) {
			this.outlineColor = defaults.getOutlineColor();
		}
		this.mergeDefaults(defaults);
	}

	public int getOutlineColor() {
		return outlineColor;
	}
}
