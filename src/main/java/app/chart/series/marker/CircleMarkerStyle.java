/*
 * A circle marker that serves as its own Renderer and writes itself as a "sym" XML element.
 * writeXml writes the type, fill type, size, visibility and stroke color. The fill color and name
 * come from the given point when there is one, and otherwise from the marker's own fill color and
 * label.
 */
package app.chart.series.marker;

import app.chart.series.model.LabeledPoint;
import app.chart.series.model.Renderer;
import app.chart.series.model.XmlWritable;
import app.util.ColorUtils;
import app.util.StringUtils2;
import chart.style.CircleMarker;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class CircleMarkerStyle extends CircleMarker implements XmlWritable {

	public CircleMarkerStyle(int index, int groupIndex, float h, String name) {
		super(index, groupIndex, h, name);
	}

	@Override
	public final Renderer getRenderer() {
		return this;
	}

	@Override
	public final void writeXml(LabeledPoint point, XmlSerializer xml) throws IllegalArgumentException, IllegalStateException, IOException {
		String stroke = ColorUtils.toRgbaHex(getStrokeColor());
		// The radius is used for both w and h; a radius of 4 is written as "4.0".
		String size = Float.toString(getRadius());

		xml.startTag("", "sym");
		xml.attribute("", "tp", "circle");
		xml.attribute("", "ft", "color");
		xml.attribute("", "w", size);
		xml.attribute("", "h", size);
		xml.attribute("", "vis", Boolean.toString(true));
		xml.attribute("", "stk", stroke);
		
		String fill = ColorUtils.toRgbaHex(getFillColor());
		String name = getLabel();
		// With a point, its value is written as the fill color and its label replaces the marker's
		// label.
		if (point != null) {
			fill = ColorUtils.toRgbaHex(point.getValue());
			name = point.getLabel();
		}

		xml.attribute("", "cfl", fill);

		// A blank name leaves out the nam attribute.
		if (!StringUtils2.isBlank(name)) {
			xml.attribute("", "nam", name);
		}
		xml.endTag("", "sym");
	}
}
