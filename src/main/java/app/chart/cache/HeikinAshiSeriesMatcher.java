/*
 * Matches study series for the HA output type. A CHART series pairs with the Heikin-Ashi study's
 * series of the same price field, and otherwise series match only when both their study code and
 * code are equal.
 */
package app.chart.cache;

import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;

public class HeikinAshiSeriesMatcher extends SeriesRegistry {

    public HeikinAshiSeriesMatcher() {
        super(ChartOutputSeriesType.HA);
    }

    /**
     * Tries the cross-study key first, so CHART closes on the left matches Heikin-Ashi closes on
     * the right. It then falls back to the base class's exact comparison of study code and code.
     */
    @Override
    public boolean matches(StudySeriesProperty left, StudySeriesProperty right) {
        boolean result = matchesKey(left, right);
        if (result) {
            return true;
        }
        return super.matches(left, right);
    }

    /**
     * Direction matters: only a left CHART series against a right Heikin-Ashi series can match,
     * never the reverse. Codes other than closes, highs, lows and opens, such as volumes or times,
     * always give false.
     */
    @Override
    public boolean matchesKey(StudySeriesProperty left, StudySeriesProperty right) {
        boolean result = false;
        String left1 = left.getStudyCode();
        if (left1.equals("CHART")) {
            String right1 = right.getStudyCode();
            if (right1.equals(HeikinAshiProperty.STUDY_CODE)) {
                left1 = left.getCode();
                right1 = right.getCode();
                if (left1.equals("closes") && right1.equals("closes")) {
                    result = true;
                } else if (left1.equals("highs") && right1.equals("highs")) {
                    result = true;
                } else if (left1.equals("lows") && right1.equals("lows")) {
                    result = true;
                } else if (left1.equals("opens") && right1.equals("opens")) {
                    result = true;
                }
            }
        }
        return result;
    }
}
