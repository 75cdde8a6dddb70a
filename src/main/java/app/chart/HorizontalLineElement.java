/*
 * Models a horizontal price line. setPrice puts both points at the same price, isHorizontal always
 * returns true and the slope is fixed at 0. So getYAt in ChartItem returns the end point's price
 * for any x. The caption comes from the type label here, which pairs the horizontal-line name with
 * the price source chosen by the type.
 */
package app.chart;

import app.chart.study.AppConfig2;

import com.veldefen.android.chart.R;

public class HorizontalLineElement extends ChartItem {

    public HorizontalLineElement(int type, int timeScaleSelection) {
        super(type, timeScaleSelection);
    }

    public HorizontalLineElement(int timeScaleSelection) {
        super(timeScaleSelection);
    }

    @Override
    public ChartItem copy() {
        return copyTo(new HorizontalLineElement(initialTimeScale));
    }

    public void setPrice(double price) {
        // Both points get index 0 and the same price; only the price matters once the slope is
        // fixed at 0.
        setEndPointAt(0, price);
        setStartPointAt(0, price);
    }

    @Override
    public boolean isHorizontal() {
        return true;
    }

    @Override
    public String getTypeLabel() {
        // Types not listed give an empty label, and so an empty caption through
        // ChartItem.getCaption.
        String ret = "";

        switch (getType()) {
            case 0:
                ret = AppConfig2.resources.getString(R.string.horizontal_line) + " (" + AppConfig2.resources.getString(R.string.low) + ")";
                break;
            case 1:
                ret = AppConfig2.resources.getString(R.string.horizontal_line) + " (" + AppConfig2.resources.getString(R.string.high) + ")";
                break;
            case 3:
                ret = AppConfig2.resources.getString(R.string.horizontal_close);
                break;
            case 11:
                ret = AppConfig2.resources.getString(R.string.horizontal_high_low);
                break;
            case 4:
                ret = AppConfig2.resources.getString(R.string.horizontal_freehand);
                break;
        }

        return ret;
    }

    @Override
    public double getSlope() {
        return 0;
    }

    @Override
    public boolean isFilled() {
        return false;
    }
}
