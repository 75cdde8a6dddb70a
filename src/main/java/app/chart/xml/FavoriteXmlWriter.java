/*
 * Writes the favorite XML: a "favorite" root around an "its" section that holds a CHART instrument
 * entry followed by the study. writeParameters flushes first, closes both tags, calls finish and
 * only then reads the output.
 */
package app.chart.xml;

import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;

/**
 * Writes the XML of a favorite study chart.
 */

public class FavoriteXmlWriter extends ChartWriterBase {

	public FavoriteXmlWriter(ApplicationChartDatabase db) throws IllegalArgumentException, IllegalStateException, IOException {
		super(db);
	}

	public String writeParameters(StudyChart scp) throws IllegalArgumentException, IllegalStateException, IOException {
		flush();
		serializer.startTag("", "favorite");
		writeChartSection(scp);
		serializer.endTag("", "favorite");
		finish();
		return getOutput();
	}

	public final void writeChartSection(final StudyChart scp) throws IllegalArgumentException, IllegalStateException, IOException {
		serializer.startTag("", "its");
		writeInstrument(null, null, "CHART", ApplicationChartDatabase.buildDefaultChartOutputSeriesCodes(), null, null);
		writeStudy("CHART", scp.getPlot(), scp, true);
		serializer.endTag("", "its");
	}
}
