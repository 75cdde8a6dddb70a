/*
 * Matches series for the OHLC output type. It does not override matches, so findMatching in the
 * base class still compares study code and code exactly. The cross-study rule in matchesKey takes
 * effect only through findCounterpart, which pairs a Heikin-Ashi or Renko price series with the
 * CHART series of the same field.
 */
package app.chart.cache;

import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.atas.framework.markets.studies.renko.RenkoProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;

public class OhlcSeriesMatcher extends SeriesRegistry {

    public OhlcSeriesMatcher() {
        super(ChartOutputSeriesType.OHLC);
    }

    /**
     * Direction is the reverse of the Heikin-Ashi matcher: left must be Heikin-Ashi or Renko and
     * right must be CHART. For example, Renko highs against CHART highs gives true, but CHART
     * highs against Renko highs gives false.
     */
    @Override
    public boolean matchesKey(StudySeriesProperty left, StudySeriesProperty right) {
        boolean result = false;
        String code1 = left.getStudyCode();
        if (code1.equals(HeikinAshiProperty.STUDY_CODE)) {
            String code2 = right.getStudyCode();
            if (code2.equals("CHART")) {
                code1 = left.getCode();
                code2 = right.getCode();
                if (code1.equals("closes") && code2.equals("closes")) {
                    result = true;
                } else if (code1.equals("highs") && code2.equals("highs")) {
                    result = true;
                } else if (code1.equals("lows") && code2.equals("lows")) {
                    result = true;
                } else if (code1.equals("opens") && code2.equals("opens")) {
                    result = true;
                }
            }
        } else
            if (code1.equals(RenkoProperty.STUDY_CODE)) {
                String code2 = right.getStudyCode();
                if (code2.equals("CHART")) {
                    code1 = left.getCode();
                    code2 = right.getCode();
                    if (code1.equals("closes") && code2.equals("closes")) {
                        result = true;
                    } else
                        if (code1.equals("highs") && code2.equals("highs")) {
                            result = true;
                        } else
                            if (code1.equals("lows") && code2.equals("lows")) {
                                result = true;
                            } else
                                if (code1.equals("opens") && code2.equals("opens")) {
                                    result = true;
                                }
                }
            }
        return result;
    }
}
