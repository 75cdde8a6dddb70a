/*
 * Reads an XML chart configuration whose root element is NDChartAPIConfig into an
 * NDChartApiConfig. parse opens a pull parser on the stream, moves to the root tag and calls
 * parseConfig. parseConfig gets the object to fill from createConfig and passes each direct child
 * start tag to parseElement. parseElement sends themes, hosts and instr_dir to their own parsers
 * and skips every other tag. Subclasses add tags by handling them first and then delegating here.
 * The stream is closed whether parse returns or throws.
 */
package app.chart.config.parser;

import android.util.Xml;

import app.common.InstrumentTypeMapper;
import app.xml.hosts.HostsParser;
import app.xml.instruments.InstrumentDirectories;
import app.xml.instruments.InstrumentDirectoriesParser;
import app.xml.themes.ThemesParser;

import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.config.Hosts;
import com.veldefen.common.config.Themes;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ChartConfigParser {

    /**
     * A null namespace makes require check only the tag name, which suits the switched-off
     * namespace processing in parse.
     */
    public static final String NO_NAMESPACE = null;

    public NDChartApiConfig parse(InputStream is) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect it from the stream; nextTag then skips the
            // prolog and whitespace and stops on the root start tag.
            parser.setInput(is, null);
            parser.nextTag();
            return parseConfig(parser);
        } finally {
            is.close();
        }
    }

    public final NDChartApiConfig parseConfig(XmlPullParser parser) throws XmlPullParserException, IOException {
        NDChartApiConfig config = createConfig();

        parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "NDChartAPIConfig");

        // The loop stops at the first END_TAG seen at this level, so each child handler must leave
        // the parser on that child's own end tag; otherwise the loop ends early and the closing
        // require throws.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tagName = parser.getName();
            parseElement(parser, config, tagName);
        }
        parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "NDChartAPIConfig");
        return config;
    }

    public NDChartApiConfig createConfig() {
        // The base parser creates no config; subclasses supply one.
        throw null;
    }

    /**
     * Subclasses override this to handle their own tags and pass the rest here. Tags other than
     * these three are skipped.
     */
    public void parseElement(XmlPullParser parser, NDChartApiConfig config, String tagName) throws XmlPullParserException, IOException {
        if (tagName.equals("themes")) {
            config.setThemes(parseThemes(parser));
        } else if (tagName.equals("hosts")) {
            config.setHosts(parseHosts(parser));
        } else if (tagName.equals("instr_dir")) {
            config.setInstrumentDirectories(parseInstrumentDirectories(parser));
        } else {
            InstrumentTypeMapper.skip(parser);
        }
    }

    /**
     * Each call builds a new HostsParser for the current element; the theme and directory helpers
     * below do the same with their own parsers.
     */
    public final Hosts parseHosts(XmlPullParser parser) throws XmlPullParserException, IOException {
        return new HostsParser().parse(parser);
    }

    public final Themes parseThemes(XmlPullParser parser) throws XmlPullParserException, IOException {
        return new ThemesParser().parse(parser);
    }

    public final InstrumentDirectories parseInstrumentDirectories(XmlPullParser parser) throws XmlPullParserException, IOException {
        return new InstrumentDirectoriesParser().parse(parser);
    }

}
