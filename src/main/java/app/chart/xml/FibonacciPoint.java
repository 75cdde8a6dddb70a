/*
 * Holds one level of a Fibonacci line: its numeric value and whether that level is shown.
 */
package app.chart.xml;

public class FibonacciPoint{

	public double value;
	public boolean visible;
	
	public FibonacciPoint(double value, boolean visible) {
		super();
		this.value = value;
		this.visible =visible;
	}
	public double getValue() {
		return value;
	}
	@Override
	public String toString() {
		return "FibonacciPoint [value=" + value + ", isVisible=" + visible
				+ "]";
	}
	public boolean isVisible() {
		return visible;
	}
}
