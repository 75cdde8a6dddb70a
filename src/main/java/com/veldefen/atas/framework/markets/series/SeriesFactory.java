/*
 * Creates modifiable series for a study and property. The circular factory passes backOffset on as
 * the series offset, and uses zero otherwise.
 */
package com.veldefen.atas.framework.markets.series;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;

public interface SeriesFactory {

    ModifiableSeries createSeries(StudyData<?> study, StudySeriesProperty sp);

    ModifiableSeries createSeries(StudyData<?> study, int backOffset, StudySeriesProperty sp);

}
