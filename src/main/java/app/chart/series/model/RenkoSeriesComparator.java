/*
 * Renko series registry that also counts a CHART price series and a Renko study series with the
 * same price code as a match.
 */
package app.chart.series.model;

import app.chart.cache.SeriesRegistry;

import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.studies.renko.RenkoProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;

public class RenkoSeriesComparator extends SeriesRegistry{
	
	public RenkoSeriesComparator() {
		super(ChartOutputSeriesType.RENKO);
	}

	@Override
	public boolean matches(StudySeriesProperty d1, StudySeriesProperty d2) {
		if(matchesKey(d1, d2)){
			return true;
		}
		return super.matches(d1, d2);
	}

	@Override
	public boolean matchesKey(StudySeriesProperty d1, StudySeriesProperty d2) {
		// Order matters here: d1 must be the CHART series and d2 the Renko one, and only closes,
		// highs, lows and opens count; swapped arguments return false.
		if (d1.getStudyCode().equals("CHART") && d2.getStudyCode().equals(RenkoProperty.STUDY_CODE)) {
			if (d1.getCode().equals("closes") && d2.getCode().equals("closes"))
				return true;
			if (d1.getCode().equals("highs") && d2.getCode().equals("highs"))
				return true;
			if (d1.getCode().equals("lows") && d2.getCode().equals("lows"))
				return true;
			if (d1.getCode().equals("opens") && d2.getCode().equals("opens")){
				return true;
			}
		}
		return false;
	}
}
