/*
 * Parses chart XML whose root is "chart" into a fresh SimpleChartContent. parseChart resets the
 * chart, clears the static ready flag, runs the inherited parse and restores the flag in a finally
 * block. When the root starts, its attributes set the database version and timestamp and the
 * chart's index, panel count and line count, and then the handlers for the "its" children are
 * bound. The volume study code is not built as a study; it turns on scrolling to the end instead.
 */
package app.chart.xml;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;

import app.util.holder.IdSource;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.vol.VolProperty;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StudyChartParser extends ChartXmlHandler {

    public SimpleChartContent chart;
    /**
     * resetChart clears it; the root start listener applies it as a style only when it is
     * non-null.
     */
    public String chartName;

    /**
     * Static, so every parser instance shares it. In this class parseChart sets it to false while a
     * parse runs and back to true when it ends; the chart end listener also sets it to true.
     */
    public static volatile boolean ready = true;

    public static SimpleChartContent getChart(StudyChartParser parser) {
        return parser.chart;
    }

    public static String getChartName(StudyChartParser parser) {
        return parser.chartName;
    }

    // Spins until the current parse has reached the end of the chart element.
    public static void awaitReady() {
        while (!ready) {
        }
    }

    public StudyChartParser(MarketDataManager marketData, IdSource ids, ApplicationChartDatabase database) {
        super(marketData, ids, database);
    }

    @Override
    public RootElement createRootElement() {
        // Must match the outermost element that parseChartXml leaves after stripping the conf
        // tags.
        RootElement root = new RootElement("chart");
        bindData(root);
        bindStartListener(root);

        root.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                ready = true;
            }
        });
        return root;
    }

    @Override
    public final StudyInstance findStudy(String code) {
        // Returning null stops the "st" listener from creating a study, so that element's child
        // callbacks are ignored.
        if (code.equals(VolProperty.STUDY_CODE)) {
            chart.setScrollToEnd(true);
            return null;
        }
        return super.findStudy(code);
    }

    public final SimpleChartContent resetChart() {
        chartName = null;
        // A new content object on each reset keeps a chart returned by an earlier parseChart from
        // being changed by later parses.
        chart = new SimpleChartContent(manager, idSource);
        setChartContent(chart);
        return chart;
    }


    public SimpleChartContent parseChart(String xml) throws SAXException, MarketDataException {
        resetChart();
        // Cleared only for the duration of the parse; the finally block restores it even when
        // parsing throws.
        ready = false;
        try {
            super.parseChartXml(xml);
        } finally {
            ready = true;
        }
        return chart;
    }

    public void bindStartListener(Element root) {
        root.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String ver = attributes.getValue("vers");
                chartDatabase.setChartVersion(ver);
                // "ts" is required: Integer.parseInt throws NumberFormatException when it is
                // absent; the same value becomes the main chart index.
                int ts = Integer.parseInt(XmlAttributes.getAttribute(attributes, "ts"));
                chartDatabase.setTimestamp(ts);
                getChart(StudyChartParser.this).setMainChartIndex(ts);
                String s = XmlAttributes.getAttribute(attributes, "period");
                // Period defaults to 100 when the attribute is absent.
                int period = s != null ? Integer.parseInt(s) : 100;
                // Example: no period and gap="3" give 100 + 3 = 103 lines and 3 panels; with
                // neither attribute there are 101 lines and the panel count is left unset.
                int gap = 1;
                s = attributes.getValue("gap");
                if (s != null) {
                    gap = Integer.parseInt(s);
                    getChart(StudyChartParser.this).setPanelCount(Integer.parseInt(s));
                }
                getChart(StudyChartParser.this).setLineCount(period + gap);
                if (getChartName(StudyChartParser.this) != null) {
                    getChart(StudyChartParser.this).applyStyle(getChartName(StudyChartParser.this));
                }
                // The item handlers are bound only once the root starts, after its attributes have
                // been applied.
                Element study = root.getChild("its");
                bindChart(study);
                // false makes each study read its plot elements from its "stl" child.
                bindStudyElement(study, false);
                parseHorizontalLines(study);
                parseAnalysis(study);
                parseTrendLines(study);
                parseFibonacciElements(study);
                parseTextElements(study);
                parseShapes(study);
                // Layout is bound on the root itself, not on "its".
                parseLayout(root);
            }
        });
    }
}
