/*
 * Picks evenly spaced axis ticks whose step is 1, 2 or 5 times a power of ten, and formats, parses
 * and abbreviates numbers for chart labels. computeTicks expands the first tick, last tick and
 * step that computeTickRange returns, and computeTickRange sizes the step through niceStep. All
 * formatting and parsing share one static NumberFormat, so configureFormat and formatWithDigits
 * change state that every caller sees. formatAbbreviated reads its unit suffixes through the
 * static context, so setContext must run first or it returns an empty string.
 */
package app.chart.data2;

import android.content.Context;

import com.veldefen.android.chart.R;
import com.veldefen.common.ChartRoundValueType;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ChartUtils {

    /**
     * Built for the default locale, so the grouping and decimal separators used by formatValue and
     * parseValue follow the device locale.
     */
    public static final NumberFormat numberFormat = NumberFormat.getNumberInstance();

    public static Context context;

    /**
     * Example: start 0, end 97 and seriesScale 5 give a step of 20 and the ticks 0, 20, 40, 60 and
     * 80; end is a tick only when it falls on a step.
     */
    public static List<Double> computeTicks(double start, double end, int seriesScale) {
        List<Double> ticks = new ArrayList<Double>();
        double[] p = computeTickRange(start, end, seriesScale);
        // The count includes both end ticks. When start equals end the step is 0, so 0/0 is NaN,
        // the int cast turns it into 0, and a single tick at start results.
        int ticklen = (int) ((p[1] - p[0]) / p[2]) + 1;
        for (int i = 0; i < ticklen; ++i) {
            ticks.add(p[0] + (double) i * p[2]);
        }
        return ticks;
    }

    public static double[] computeTickRange(double start, double end, int seriesScale) {

        double min, max;
        boolean reversed;

        if (Math.abs(start - end) < 0.0000001f) {
            return new double[] { start, start, 0 };
        }

        if (start > end) {
            min = end;
            max = start;
            reversed = true;
        } else {
            min = start;
            max = end;
            reversed = false;
        }

        double step = niceStep(Math.abs(min - max) / seriesScale);
        double minTick = Math.ceil(min / step) * step;
        double maxTick = Math.floor(max / step) * step;

        if (reversed) {
            // A descending range counts down from the high end with a negated step, so 97 to 0
            // gives 80, 60, 40, 20, 0 with a step of -20.
            return new double[] { maxTick, minTick, -1 * step };
        } else {
            return new double[] { minTick, maxTick, step };
        }
    }

    public static double niceStep(double step) {

        // ratio is the step scaled into [1, 10) and is rounded up to 2, 5 or 10 before scaling
        // back. For example, 19.4 gives power 1, ratio 1.94 and step 20, and 0.37 gives 0.5.
        int stepPow = (int) Math.floor(Math.log10(step));
        double ratio = step * Math.pow(10, -stepPow);
        double ratioCandidate;

        if (ratio > 5) {
            ratioCandidate = 10;
        } else if (ratio > 2) {
            ratioCandidate = 5;
        } else if (ratio > 1) {
            ratioCandidate = 2;
        } else {
            ratioCandidate = ratio;
        }
        return ratioCandidate * Math.pow(10, stepPow);
    }

    public static void configureFormat() {
        ChartUtils.numberFormat.setMaximumFractionDigits(5);
    }

    public static String formatValue(double value) {
        return ChartUtils.numberFormat.format(value);
    }

    public static double parseValue(String value) {
        try {
            return ChartUtils.numberFormat.parse(value).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable text prints the stack trace and returns -1, the same result that parsing
            // "-1" gives.
            return -1;
        }
    }

    /**
    *Format value to abbreviated string with passed round type as string
    *
    *@param   value  passed double value
    *@param   roundValueType  round type
    *@param   isDecimalPlacesEnabled does decimal places enabled
    *@return string
    */
    public static String formatAbbreviated(double value, int roundValueType, boolean isDecimalPlacesEnabled){
        if (context == null) {
            return "";
        }
        String roundMarker = "";
        int round = roundTypeOf(value);
        // A requested type numerically above the type roundTypeOf gives for this value is lowered
        // to that type, so a small value is not shown as a fraction of a larger unit.
        if (roundValueType != round && roundValueType > round) {
            roundValueType = round;
        }
        String result;
        // 0: no rounding, 1: thousands, 2: millions, 3: billions
        switch (roundValueType){
            case 1:{
                roundMarker = context.getString(R.string.k_abbreviation);
                value = value / 1e3;
                break;
            }
            case 2:{
                roundMarker = context.getString(R.string.m_abbreviation);
                value = value / 1e6;
                break;
            }
            case 3:{
                roundMarker = context.getString(R.string.bn_abbreviation);
                value  = value / 1e9;
                break;
            }
            case 0:{
                return numberFormat.format(value);
            }
        }

        // Without decimal places the scaled value is truncated toward zero, so 2700 in thousands
        // shows as 2 followed by the suffix.
        if (isDecimalPlacesEnabled) {
            result = numberFormat.format(value);
        } else
            result = numberFormat.format((int) value);
        return result + " " + roundMarker;
    }
    /**
     * Method that evaluates the round type of passed value
     * @param   value   passed value
     * @return round type
     */
    public static int roundTypeOf(double value){
        // Uses the magnitude, so a negative value gets the same class as its positive counterpart.
        value = Math.abs(value);
        // NaN fails every comparison below and reaches the final else, which also gives
        // ROUND_NONE.
        if (value < 1e3)
            return ChartRoundValueType.ROUND_NONE;
        else if(value >= 1e3 && value < 1e6)
            return ChartRoundValueType.ROUND_THOUSANDS;
        else if(value >= 1e6 && value < 1e9)
            return ChartRoundValueType.ROUND_MILION;
        else if(value >= 1e9)
            return ChartRoundValueType.ROUND_BILION;
        else
            return ChartRoundValueType.ROUND_NONE;
    }

    /**
     * Method that formats passed value to string with passed double precision
     * @param   value   passed value
     * @param   digits  passed double precision
     * @return label
     */
    public static String formatWithDigits(double value, int digits){

        NumberFormat format = ChartUtils.numberFormat;
        // The shared maximum is overridden only for this call and then put back, so the setting
        // from configureFormat survives.
        int tempDigits = ChartUtils.numberFormat.getMaximumFractionDigits();
        format.setMaximumFractionDigits(digits);
        String label = format.format(value);
        format.setMaximumFractionDigits(tempDigits);
        return label;
    }

    public static void setContext(Context passedContext){
        ChartUtils.context = passedContext;
    }
    public static Context getContext() {
        return context;
    }
}
