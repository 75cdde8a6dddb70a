/*
 * Adds one more top-level tag, analyses_config, to the base config parser. Its content is parsed
 * into an AnalysesConfigDto and stored on the AnalysesChartConfig that createConfig supplies, and
 * every other tag goes to the base handling.
 */
package app.chart.config.parser;

import androidx.annotation.NonNull;

import app.pelrefen.dto.analyses.AnalysesConfigDto;
import app.xml.providers.AnalysesConfigParser;

import com.veldefen.common.NDChartApiConfig;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Differs from the base case by the Analysis provider configuration.
 */
public class ExtendedConfigParser extends ChartConfigParser {

    @Override
    public void parseElement(XmlPullParser parser, NDChartApiConfig config, String tagName) throws XmlPullParserException, IOException {
        if (tagName.equals("analyses_config")) {
            // The cast holds because createConfig here returns an AnalysesChartConfig; a subclass
            // that returned another config type would get a ClassCastException on this tag.
            AnalysesChartConfig conf = (AnalysesChartConfig) config;
            conf.setAnalyses(parseAnalyses(parser));
        } else {
            super.parseElement(parser, config, tagName);
        }
    }

    public final AnalysesConfigDto parseAnalyses(XmlPullParser parser) throws XmlPullParserException, IOException {
        return new AnalysesConfigParser().parse(parser);
    }

    @Override
    @NonNull
    public NDChartApiConfig createConfig() {
        return new AnalysesChartConfig();
    }

}
