/*
 * Writes one point as XML to a given serializer and supplies the renderer that draws it.
 */
package app.chart.series.model;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * Renders points to XML
 *
 */
public interface XmlWritable {

	void writeXml(LabeledPoint point, XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException,
			IOException;

	Renderer getRenderer();
}
