/*
 * Line, fill and text style in which a null field means unset; mergeDefaults fills each unset
 * field from a defaults style.
 */
package app.chart.series.model;

public class BaseStyle {

	public Integer lineColor;
	public Integer fillColor;
	public Integer textColor;
	public Float lineWidth;
	public Boolean dashed;

	public BaseStyle(Integer lineColor, Integer fillColor, Integer textColor, Float lineWidth, Boolean dashed) {
		super();
		this.lineColor = lineColor;
		this.fillColor = fillColor;
		this.textColor = textColor;
		this.lineWidth = lineWidth;
		this.dashed = dashed;
	}

	/**
	 * Every getter unboxes its field, so it throws NullPointerException while that field is still
	 * null.
	 */
	public final int getTextColor() {
		return textColor;
	}

	public final int getLineColor() {
		return lineColor;
	}

	public final int getFillColor() {
		return fillColor;
	}

	public final boolean isDashed() {
		return dashed;
	}

	public final float getLineWidth() {
		return lineWidth;
	}

	/**
	 * Only null fields are replaced, and only those are read from defaults; e.g. dashed FALSE
	 * stays FALSE while a null lineWidth takes the default's width.
	 */
	public final void mergeDefaults(BaseStyle defaults) {
		if (lineColor == null) {
			this.lineColor = defaults.getLineColor();
		}
		if (fillColor == null) {
			this.fillColor = defaults.getFillColor();
		}
		if (textColor == null) {
			this.textColor = defaults.getTextColor();
		}
		if (dashed == null) {
			this.dashed = defaults.isDashed();
		}
		if (lineWidth == null) {
			this.lineWidth = defaults.getLineWidth();
		}
	}

}
