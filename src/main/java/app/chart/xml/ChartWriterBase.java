/*
 * Serializes chart instruments and studies as XML through one XmlSerializer writing into a
 * StringWriter, giving each written element a sequential integer id and recording it in refIds so
 * later elements can point back to it through a "ref" attribute. The one-argument constructor
 * starts the document, finish() ends it, and getOutput() returns the text. writeStudy walks a
 * study's parent chain up to the instrument and writes the ancestors first, so their ids are
 * registered before writeInputSeries looks them up for a descendant's inputs. Keys in refIds are
 * instrument codes, study java strings, or "a|b" composites built by compositeKey.
 */
package app.chart.xml;

import android.util.Xml;

import app.chart.series.ChartResult;
import app.chart.studyui.BaseStudy;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.common.NDChartField;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.xmlpull.v1.XmlSerializer;

/**
 * Base of the chart XML writers: holds the serializer, its output and the ids
 * under which written instruments and studies can be referenced.
 */
public abstract class ChartWriterBase {

    public final XmlSerializer serializer;
    public final StringWriter writer;
    public final ApplicationChartDatabase database;
    /**
     * Maps instrument codes, study java strings and composite keys to the id of the element that
     * defines them; several keys can share one id.
     */
    public final Map<String, Integer> refIds;
    /**
     * Next id to hand out; starts at 0 and only grows.
     */
    public int nextId;

    /**
     * Does not set the serializer output or start the document, so a caller using this constructor
     * must do both itself.
     */
    public ChartWriterBase(final ApplicationChartDatabase database, final XmlSerializer serializer, final StringWriter writer) throws IllegalArgumentException, IllegalStateException, IOException {
        this.database = database;
        this.serializer = serializer;
        this.writer = writer;
        this.refIds = new HashMap<String, Integer>();
        nextId = 0;

    }

    public ChartWriterBase(final ApplicationChartDatabase database) throws IllegalArgumentException, IllegalStateException, IOException {
        this(database, Xml.newSerializer(), new StringWriter());
        // The output must be set before startDocument, because the XML declaration is the first
        // thing written to it.
        serializer.setOutput(writer);
        serializer.startDocument("UTF-8", Boolean.TRUE);
    }

    /**
     * Per the XmlPull contract, endDocument closes any start tags still open and flushes the
     * output.
     */
    public final void finish() throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.endDocument();
    }

    /**
     * Returns everything written so far; the document is complete only after finish().
     */
    public final String getOutput() {
        return writer.toString();
    }

    public static final String CODEFIELD_CODE = "cd";
    public static final String IDFIELD_CODE = "id";

    /**
     * Post-increment returns the current value and then advances it, so the first call gives 0 and
     * the next gives 1.
     */
    public final int nextId() {
        return nextId++;
    }

    /**
     * Registers the instrument code and every alias composite under the same id before writing, so
     * an input series keyed by either form resolves. For example, code "ES" with aliases {"c"}
     * maps both "ES" and "ES|c" to the new id. aliases must not be null, because the loop reads
     * its length.
     */
    public final void writeInstrument(final String name, final NDChartField field, final String instrumentCode, final String[] aliases, final ChartResult cr, final PlotSeries plotSeries) throws IllegalArgumentException, IllegalStateException, IOException {
        int id = nextId();
        refIds.put(instrumentCode, id);
        for (int i = 0; i < aliases.length; i++) {
            String key = compositeKey(instrumentCode, aliases[i]);
            refIds.put(key, id);
        }
        serializer.startTag("", "ct");
        serializer.attribute("", IDFIELD_CODE, Integer.toString(id));
        serializer.attribute("", CODEFIELD_CODE, instrumentCode);
        serializer.attribute("", "ovl", Boolean.toString(false));

        if (field != null) {
            serializer.attribute("", "fld", field.getName());
        }
        if (name != null) {
            serializer.attribute("", "nam", name);
        }

        // The style block is written only when a chart result is given.
        if (cr != null) {
            serializer.startTag("", "stl");
            cr.writeXml(serializer, database);
            serializer.endTag("", "stl");
        }

        serializer.endTag("", "ct");

    }

    public final void writeStudy(final String instrumentCode, final StudyData<?> study1, final BaseStudy instance) throws IllegalArgumentException, IllegalStateException, IOException {
        writeStudy(instrumentCode, study1, instance, false);
    }

    /**
     * Study ids must exist before any descendant's inputs refer to them, so ancestors are emitted
     * before the study itself.
     */
    public final void writeStudy(final String instrumentCode, final StudyData<?> study1, final BaseStudy instance, final boolean refOnly) throws IllegalArgumentException, IllegalStateException, IOException {
        final StudyDataSettings settings = study1.getSettings();
        Stack<StudyDataSettings> stack = new Stack<StudyDataSettings>();

        StudyData<?> parentStudy = settings.getParentStudy();
        // Climbs from the direct parent until it reaches the study whose code equals the
        // instrument code; the instrument itself is not pushed. For a chain I ← A ← B ← C with
        // study1 = C, B and then A are pushed.
        while (!parentStudy.getStudyCode().equals(instrumentCode)) {
            stack.push(parentStudy.getSettings());
            parentStudy = parentStudy.getSettings().getParentStudy();
        }

        // write out the heirarchical refs first.
        while (!stack.isEmpty()) {
            // The stack reverses the climb, so the ancestor nearest the instrument is written
            // first: A, then B, then C.
            StudyDataSettings settings1 = stack.pop();

            // Ancestors are written with no instance, so they carry only their definition and
            // inputs, without plot entries or transient data.
            writeStudyNode(instrumentCode, settings1, null, refOnly);
        }
        writeStudyNode(instrumentCode, settings, instance, refOnly);// then write out the passed in study.
    }

    public final void writeStudyNode(String instrumentCode, final StudyDataSettings settings, final BaseStudy instance, final boolean refOnly) throws IllegalArgumentException, IllegalStateException, IOException {
        final StudyProperty properties = settings.getProperties();
        final Integer existingStudyId = refIds.get(settings.getJavaString());

        // Deduplicates by java string, so an ancestor shared by several studies, or a study passed
        // twice, produces one "st" element.
        if (existingStudyId != null) return;// study was already written out.


        final Integer studyId = nextId();
        final String key = settings.getJavaString();
        refIds.put(key, studyId);

        final StudySeriesProperty[] outputSeriesProperties = properties.getOutputSeriesProperties();
        for (int i = 0; i < outputSeriesProperties.length; i++) {
            final String compositeKey = compositeKey(key, outputSeriesProperties[i].getCode());
            // Each output series is also registered as "javaString|seriesCode", the key
            // writeInputSeries builds when another study takes that series as input.
            refIds.put(compositeKey, studyId);
        }

        serializer.startTag("", "st");// study.
        serializer.attribute("", IDFIELD_CODE, studyId.toString());
        serializer.attribute("", CODEFIELD_CODE, properties.getStudyCode());

        // Parameters are written only when the helper reports changes for this study code.
        if (StudySettingsHelper.getInstance().hasParameterChanges(settings, properties.getStudyCode())) {
            writeParameters(settings);
        }

        // write out the inputs where needed, or always when only references are wanted.
        if (StudySettingsHelper.getInstance().hasNonZeroSeries(instrumentCode, settings, refIds) || refOnly) {
            writeInputSeries(instrumentCode, settings);
        }

        // Plot entries come from the database's available-study plots for the instance's second
        // study code, not from the settings.
        if (instance != null) {// write out cts and transient data.

            final String studyCode2 = instance.getStudyCode2();
            final Map<String, StudyValue> outputs = database.getAvailableStudy(studyCode2).getPlots();

            if (outputs != null && outputs.size() > 0) {

                serializer.startTag("", "cts");
                for (Map.Entry<String, StudyValue> entry : outputs.entrySet()) {
                    final String series = entry.getKey();

                    StudyValue value = entry.getValue();
                    serializer.startTag("", "ct");
                    serializer.attribute("", "ocd", series);
                    // The "val" attribute is written only when the instance holds a values map.
                    if (instance.getValues() != null) {
                        serializer.attribute("", "val", Double.toString(instance.getValues().get(series)));
                    }
                    serializer.attribute("", "nam", value.getDisplayName());
                    serializer.attribute("", "vis", Boolean.toString(value.isBooleanValue()));
                    serializer.endTag("", "ct");

                }
                serializer.endTag("", "cts");
            }
            instance.writeXml(serializer, database);
        }
        serializer.endTag("", "st");


    }

    /**
     * Writes one element per input parameter, named after the value's type. For example, an
     * Integer 14 under key "len" becomes an "int" element with cd="len" and val="14". A String is
     * tagged "algo" and written with toString, while an IndicatorAlgo is written through getCode.
     * Any other type throws IllegalArgumentException after "ps" has already been opened.
     */
    public final void writeParameters(final StudyDataSettings study) throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.startTag("", "ps");

        Map<String, Object> parameters = study.getInputParameters();

        for (Map.Entry<String, Object> entry : parameters.entrySet()) {

            String key = entry.getKey();
            Object value = entry.getValue();
            String type;

            if (value instanceof Integer) type = "int";
            else if (value instanceof Double) type = "float";
            else if (value instanceof IndicatorAlgo || value instanceof String) type = "algo";
            else if (value instanceof Boolean) type = "bool";
            else throw new IllegalArgumentException("Unknown parameter value: " + value + ".");

            //"int","float","algo"
            serializer.startTag("", type);
            serializer.attribute("", CODEFIELD_CODE, key);
            if (value instanceof IndicatorAlgo) {
                serializer.attribute("", "val", ((IndicatorAlgo) value).getCode());
            } else {
                serializer.attribute("", "val", value.toString());
            }
            serializer.endTag("", type);

        }
        serializer.endTag("", "ps");
    }

    /**
     * Emits one "s" element per input, linking the input code to the id of the element that
     * produces the series.
     */
    public final void writeInputSeries(String instrumentCode, final StudyDataSettings settings) throws IllegalArgumentException, IllegalStateException, IOException {
        serializer.startTag("", "in");

        Map<String, Series> inputSeries = settings.getInputSeries();
        for (Map.Entry<String, Series> entry : inputSeries.entrySet()) {
            final String scd = entry.getKey();
            final Series series = entry.getValue();
            StudyData<?> study2 = series.getStudy();
            String seriesCode = series.getSeriesProperty().getCode();
            // An input fed by the instrument itself is keyed by the instrument's study code.
            // Otherwise, the key is the producing study's java string plus the series code, for
            // example "SMA(14)|out".
            final String lookupKey = (study2.getStudyCode().equals(instrumentCode)) ?
                    study2.getStudyCode()
                    :
                    compositeKey(study2.getJavaString(), seriesCode);


            // The producer must already be registered, since the value is unboxed to int.
            int sid = refIds.get(lookupKey);

            serializer.startTag("", "s");// series
            serializer.attribute("", "icd", scd);// input series code.
            serializer.attribute("", "ref", Integer.toString(sid));
            serializer.attribute("", "ocd", seriesCode);// output series code

            serializer.endTag("", "s");
        }

        serializer.endTag("", "in");


    }

    /**
     * Joins with "|", so ("ES", "c") gives "ES|c".
     */
    public static String compositeKey(final String instrumentCode, final String seriesCode) {
        return instrumentCode + "|" + seriesCode;
    }

    public final void flush() throws IllegalArgumentException, IllegalStateException, IOException {
        // nothing to do
    }
}
