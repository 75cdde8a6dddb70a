package app.chart.studies;

import app.util.StringUtils2;

import com.veldefen.atas.framework.markets.property.StudyProperty;

/**
 * Filter by study. Name or code should match the requested study.
 */
public class StudyFilter extends OutputSeriesFilter {
    public final StudyProperty study;

    public StudyFilter(StudyProperty study, String name) {
        super(name);
        this.study = study;
    }

    /**
     * Matches by the filter's name or, if a study is set, by the study code.
     * @param name seriesName or chart element's name
     * @return true if matches
     */
    @Override
    public boolean matches(String name) {
        // Because && binds tighter than ||, the study check applies only to the code branch. The
        // name is tried first, and the study code is checked only when study is non-null.
        return(StringUtils2.contains(super.getName(), name) ||
                study != null && StringUtils2.contains(study.getStudyCode(), name)
        );
    }

    /**
     * Returns the study given at construction, which may be null.
     */
    @Override
    public StudyProperty getStudy() {
        return study;
    }
}
