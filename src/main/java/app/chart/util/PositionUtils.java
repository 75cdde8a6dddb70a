/*
 * Treats two chart positions as the same when both are non-null and their instrument symbols and
 * position ids are equal.
 */
package app.chart.util;

import com.veldefen.common.NDChartPosition;

public class PositionUtils
{
    public static boolean samePosition(NDChartPosition left, NDChartPosition right)
    {
        return (left != null) && (right != null)
                && left.getInstrumentInformation().getSymbol().equals(right.getInstrumentInformation().getSymbol()) && left.getPositionId().equals(right.getPositionId());
    }
}
