/*
 * Optional style values in which null means not overridden; mergeDefaults replaces each null field
 * from a defaults override. The getters unbox, so each one throws NullPointerException while its
 * field is null.
 */
package app.chart.series.model;

public class StyleOverride {

	public Float thickness;
	public Integer color;
	public Integer fillColor;
	public Integer strokeColor;
	public Float alpha;
	public Boolean visible;

	public StyleOverride(Float thickness, Integer color, Integer fillColor, Integer strokeColor, Float alpha,
			Boolean visible) {
		super();
		this.thickness = thickness;
		this.color = color;
		this.fillColor = fillColor;
		this.strokeColor = strokeColor;
		this.alpha = alpha;
		this.visible = visible;
	}

	public float getAlpha() {
		return alpha;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public int getFillColor() {
		return fillColor;
	}

	public int getColor() {
		return color;
	}

	public boolean isVisible() {
		return visible;
	}

	public float getThickness() {
		return thickness;
	}

	/**
	 * defaults is read only for fields still null here; e.g. a null visible takes the default's
	 * flag, while an explicit 0.5f alpha is kept.
	 */
	public void mergeDefaults(StyleOverride defaults) {
		if (this.thickness == null) {
			this.thickness = defaults.getThickness();
		}
		if (this.color == null) {
			this.color = defaults.getColor();
		}
		if (this.fillColor == null) {
			this.fillColor = defaults.getFillColor();
		}
		if (this.strokeColor == null) {
			this.strokeColor = defaults.getStrokeColor();
		}
		if (this.alpha == null) {
			this.alpha = defaults.getAlpha();
		}
		if (this.visible == null) {
			this.visible = defaults.isVisible();
		}

	}

}
