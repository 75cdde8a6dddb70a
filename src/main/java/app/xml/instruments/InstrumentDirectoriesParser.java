/*
 * Collects every search_dir child of an instr_dir element into an InstrumentDirectories, with each
 * entry built by SearchDirParser; any other child goes to InstrumentTypeMapper.skip.
 */
package app.xml.instruments;

import app.common.InstrumentTypeMapper;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InstrumentDirectoriesParser {

	public final static String NAMESPACE = null;

	public InstrumentDirectories parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		InstrumentDirectories instructions = new InstrumentDirectories();
		parser.require(XmlPullParser.START_TAG, NAMESPACE, "instr_dir");

		// Stops at the first END_TAG at this level, which must belong to instr_dir because each
		// child parse consumes its own end tag.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}

			String name = parser.getName();
			if (name.equals("search_dir")) {
				instructions.addSearchDir(new SearchDirParser().parse(parser));
			} else {
				InstrumentTypeMapper.skip(parser);
			}
		}

		parser.require(XmlPullParser.END_TAG, NAMESPACE, "instr_dir");
		return instructions;
	}

}
