/*
 * A SeriesStyle whose constructor leaves every field at the defaults SeriesStyle sets.
 */
package chart.style;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class DefaultSeriesStyle extends SeriesStyle {

    public DefaultSeriesStyle() {
        Color.argb(125, 0,0,200);
        PointStyle style = PointStyle.POINT;
    }

}
