package app.common;

import app.chart.util.PriceFormatter;

import com.veldefen.common.NDChartInstrumentType;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Small shared helpers of the chart SDK: skipping XML elements, feed instrument type codes, number formats and
 * array conversions.
 */
public final class InstrumentTypeMapper {

    public static final String EMPTY = "";
    /** The label of a value that is not there. */
    public static final String DEFAULT_VALUE = "-";

    private InstrumentTypeMapper() {
    }

    /**
     * Skips the element the parser stands on, with all its children, ending on its end tag.
     */
    public static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_DOCUMENT:
                    throw new XmlPullParserException("Unexpected end of document", parser, null);
                default:
                    break;
            }
        }
    }

    /**
     * The instrument type of a feed's type code: the code is the type's position in NDChartInstrumentType,
     * and an unknown code is a stock.
     */
    public static NDChartInstrumentType toInstrumentType(byte type) {
        NDChartInstrumentType[] types = NDChartInstrumentType.values();
        return type >= 0 && type < types.length ? types[type] : NDChartInstrumentType.STOCK;
    }

    /**
     * Price decimals by feed type code: five for currencies, two for the rest.
     */
    public static int getDecimals(byte type) {
        return toInstrumentType(type) == NDChartInstrumentType.FOREX ? 5 : 2;
    }

    public static DecimalFormat formatterFor(int decimals) {
        return PriceFormatter.getDecimalFormat(decimals);
    }

    /** Seconds of a chart time value. */
    public static long toEpoch(double time) {
        return (long) time;
    }

    public static double[] toDoubleArray(List<Double> values) {
        double[] array = new double[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }
        return array;
    }

    public static List<Double> toList(double[] values) {
        List<Double> list = new ArrayList<>(values.length);
        for (double value : values) {
            list.add(value);
        }
        return list;
    }
}
