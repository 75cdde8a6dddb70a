/*
 * Arrow shape placed by LabelPoint's two-point logic, with shape code 24 and a cached localized
 * caption.
 */
package app.chart;

import app.chart.study.AppConfig2;

import com.veldefen.android.chart.R;

public class ArrowElement extends LabelPoint {
    public ArrowElement(int type, int timeScaleSelection) {
        super(type, timeScaleSelection);
    }

    public ArrowElement(int timeScaleSelection) {
        super(timeScaleSelection);
    }

    @Override
    public int getShapeCode() {
        return 24;
    }

    @Override
    public String getCaption() {
        if (cachedName == null) {
            cachedName = AppConfig2.resources.getString(R.string.shapes_arrow);
        }

        return cachedName;
    }

    @Override
    public ChartItem copy() {
        // A new arrow with the same initial time scale receives the base fields, so the copy keeps
        // its class.
        return (ArrowElement) super.copyTo(new ArrowElement(initialTimeScale));
    }
}
