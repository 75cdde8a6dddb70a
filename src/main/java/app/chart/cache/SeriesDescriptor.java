/*
 * Pairs a study's property with one of its output series properties. The display name is built
 * from the series label in the default locale at construction, and callers may overwrite it later.
 * The second constructor takes the series property from a live Series.
 */
package app.chart.cache;

import java.util.Locale;

/**
 * Describes one output series of a study: its code, label and an editable display name.
 */
public class SeriesDescriptor {

    public final com.veldefen.atas.framework.markets.property.StudyProperty studyInfo;
    public final com.veldefen.atas.framework.markets.property.StudySeriesProperty definition;
    public String displayName;

    public SeriesDescriptor(com.veldefen.atas.framework.markets.property.StudyProperty studyInfo,
            com.veldefen.atas.framework.markets.property.StudySeriesProperty definition) {
        this.studyInfo = studyInfo;
        this.definition = definition;
        this.displayName = this.formatName();
    }

    public SeriesDescriptor(com.veldefen.atas.framework.markets.property.StudyProperty studyInfo,
            com.veldefen.atas.framework.markets.series.Series series) {
        this.studyInfo = studyInfo;
        this.definition = series.getSeriesProperty();
        this.displayName = this.formatName();
    }

    /**
     * Final because both constructors call it. It reads the locale current at call time, so a
     * later locale change does not update displayName.
     */
    public final String formatName() {
        return this.definition.getLabel(Locale.getDefault());
    }

    /**
     * The base name is the series code, independent of locale and of any rename.
     */
    public String getBaseName() {
        return this.definition.getCode();
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getLabel() {
        return this.studyInfo.getLabel(Locale.getDefault());
    }

    public com.veldefen.atas.framework.markets.property.StudySeriesProperty getDefinition() {
        return this.definition;
    }

    public com.veldefen.atas.framework.markets.property.StudyProperty getSource() {
        return this.studyInfo;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

}
