/*
 * Reads a `chartconf` document into a newly created chart database, registers a new study object
 * for each known study and records the default chart for each instrument type. createRootElement
 * binds the SAX listeners. When an `instr` element under `df` starts, its listener reopens the
 * chart database file through the file helper and parses it as a DOM. It then extracts the
 * matching `chart` subtree as serialized XML and registers it for the instrument types listed in
 * `val`. findPriceType and serializeDocument support that extraction.
 */
package app.chart.xml;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;

public class ChartXmlLoader2 extends ChartXmlLoader {
    public final NDChartFileHelper chartFileHelper;
    /**
     * Holds the same repository given to the base constructor; the `st` listener looks study codes
     * up in it.
     */
    public StudiesRepository studiesRepository2;

    public ChartXmlLoader2(StudiesRepository studiesRepository, NDChartFileHelper chartFileHelper) {
        super(new ApplicationChartDatabase(), studiesRepository);
        this.studiesRepository2 = studiesRepository;
        this.chartFileHelper = chartFileHelper;
    }

    /**
     * Binds `st` under the given element and clears chartSink at each start and end, so for a code
     * the repository does not know, chartSink stays null.
     */
    public void parseStudies(Element root) {
        Element studyElement = root.getChild("st");
        studyElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                chartSink = null;
                String studyCode = attributes.getValue("cd");
                StudyProperty studyProperty = ChartXmlLoader2.this.studiesRepository2.getStudyProperty(studyCode);
                if (studyProperty != null) {
                    // Every known `st` creates and registers a new StudyInstance;
                    // ChartConfigParser.parseStudy instead reuses the one already in the database.
                    chartSink = new StudyInstance(studyProperty);
                    chartDatabase.addStudyItem(chartSink);
                }
            }
        });
        studyElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                chartSink = null;
            }
        });
        // This loader also binds custom values, which ChartConfigParser.parseStudy does not.
        bindCustomValue(studyElement);
        bindParameters(studyElement);
        Element stylesElement = studyElement.getChild("stl");
        bindLineSymbols(stylesElement);
        bindCandleStickOverlay(stylesElement);
        bindAreaPlot(stylesElement);
        bindBarPlot(stylesElement);
        bindPatternPlot(stylesElement);
    }

    /**
     * Binds charts, studies and Fibonacci lines under `its`, and the per-instrument defaults under
     * `df`.
     */
    @Override
    public RootElement createRootElement() {
        RootElement root = new RootElement("chartconf");
        Element itemsElement = root.getChild("its");
        bindChart(itemsElement);
        parseStudies(itemsElement);
        bindFiboListeners(itemsElement);
        parseDefaultChartPerInstrument(root);
        return root;
    }

    public final void parseDefaultChartPerInstrument(RootElement root) {
        Element instrumentElem = root.getChild("df").getChild("instr");
        instrumentElem.setStartElementListener(new android.sax.StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String instrumentType = attributes.getValue("val");
                // `val` may list several types separated by "|": "A|B" registers the chart for
                // both A and B, while the lookup below uses the whole string "A|B".
                List<String> instrumentTypes = Arrays.asList(instrumentType.split("\\|"));

                try {
                    // Every `instr` element rereads and reparses the whole chart database file.
                    StudyLabel studyLabel = ChartXmlLoader2.this.readChartForStudy(instrumentType);
                    if (studyLabel != null) {
                        ChartXmlLoader2.this.chartDatabase.getDefaultChartPerInstrumentType().register(instrumentTypes, studyLabel);
                    }
                } catch (Exception e) {
                    // Any failure, including a malformed `ts`, is rethrown as
                    // IllegalArgumentException with the original as its cause.
                    throw new IllegalArgumentException("Failed to load the default chart types.", e);
                }
            }
        });
        // This index is installed when the listener is bound, before any `instr` element is read.
        StudyCodeIndex index = new StudyCodeIndex();
        this.chartDatabase.setDefaultChartPerInstrument(index);
    }

    /**
     * Returns a label holding the `ts` of the matching `chart` as long value, the serialized
     * `conf` document as text, and the price chart type as short value, or null when no chart
     * matches instrumentType.
     */
    public final StudyLabel readChartForStudy(String instrumentType) throws Exception {
        DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
        // Validation is off, so the chart database file is not checked against any DTD.
        domFactory.setValidating(false);
        DocumentBuilder builder = domFactory.newDocumentBuilder();
        Document doc;
        InputStream inputStream = this.chartFileHelper.openChartDatabaseXmlStream();

        try {
            InputStreamReader chartXml = new InputStreamReader(inputStream, "UTF-8");
            InputSource is = new InputSource(chartXml);
            is.setEncoding("UTF-8");
            doc = builder.parse(inputStream);
        } finally {
            // The stream is closed whether or not parsing succeeds.
            inputStream.close();
        }

        Document tempDoc = builder.newDocument();
        NodeList chartElements = doc.getElementsByTagName("chart");
        Node chartElem = null;
        StudyLabel studyLabel = new StudyLabel();

        // The first `chart` whose parent's `val` equals instrumentType exactly is used; later
        // matches are ignored.
        for (int i = 0; i < chartElements.getLength(); i++) {
            Node candidate = chartElements.item(i);
            Node parentNode = candidate.getParentNode();
            Node param = parentNode.getAttributes().getNamedItem("val");
            String parent = param.getNodeValue();
            if (instrumentType.equals(parent)) {
                String ts = candidate.getAttributes().getNamedItem("ts").getNodeValue();
                String period = candidate.getAttributes().getNamedItem("period").getNodeValue();
                // `ts` must parse as a long, or else NumberFormatException reaches the caller.
                studyLabel.setLongValue(Long.parseLong(ts));
                if (candidate instanceof org.w3c.dom.Element) {
                    org.w3c.dom.Element elem = (org.w3c.dom.Element) candidate;
                    elem.removeAttribute("ts");
                    elem.setAttribute("ts", ts);
                    elem.removeAttribute("period");
                    elem.setAttribute("period", period);
                }
                chartElem = candidate;
                break;
            }
        }
        if (chartElem == null) {
            return null;
        }
        // The matching chart is moved out of the parsed document into a new one so that only that
        // subtree is serialized.
        tempDoc.adoptNode(chartElem);
        tempDoc.appendChild(chartElem);
        org.w3c.dom.Element newConf = tempDoc.createElement("conf");
        NodeList existingElements = tempDoc.getChildNodes();

        for (int i = 0; i < existingElements.getLength(); i++) {
            Node item = existingElements.item(i);
            newConf.appendChild(item);
        }
        tempDoc.appendChild(newConf);
        // The price type comes from the chart's children; for example, a `csp` child gives 3.
        short priceChartType = this.findPriceType(chartElem.getChildNodes());
        studyLabel.setText(this.serializeDocument(tempDoc));
        studyLabel.setShortValue(priceChartType);
        return studyLabel;
    }

    // Chart type code of the first price plot element found, or -1.
    public final short findPriceType(NodeList nodes) {
        int priceType = -1;
        // Children are checked in order, and each name among lnp, csp, ohlcp, hlcp and ldp sets
        // the code to 1, 3, 2, 6 or 5; a later match overwrites an earlier one, so lnp followed by
        // csp gives 3. While nothing has matched yet, the first child that has children of its own
        // is searched recursively and its result is returned.
        for (int i = 0; i < nodes.getLength(); i++) {
            Node child = nodes.item(i);
            String name = child.getNodeName();
            if ("lnp".equals(name)) {
                priceType = 1;
            } else if ("csp".equals(name)) {
                priceType = 3;
            } else if ("ohlcp".equals(name)) {
                priceType = 2;
            } else if ("hlcp".equals(name)) {
                priceType = 6;
            } else if ("ldp".equals(name)) {
                priceType = 5;
            }
            if ((priceType == -1) && child.hasChildNodes()) {
                return this.findPriceType(child.getChildNodes());
            }
        }
        return (short)priceType;
    }

    public final String serializeDocument(Document doc) throws Exception {
        // Writes the document as indented UTF-8 text without an XML declaration.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty("omit-xml-declaration", "yes");
        transformer.setOutputProperty("encoding", "UTF-8");
        transformer.setOutputProperty("indent", "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(doc), new StreamResult(writer));
        return writer.toString();
    }

}
