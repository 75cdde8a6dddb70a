/*
 * A label point used as a measurement item, reporting shape code 25 and a localized name chosen by
 * the inherited type.
 */
package app.chart.draw;

import app.chart.ChartItem;
import app.chart.LabelPoint;
import app.chart.study.AppConfig2;

import com.veldefen.android.chart.R;

public class MeasureLine extends LabelPoint {

    /**
     * Kept apart from the inherited type. MeasureRenderer reads it as a pip digit count, where -1
     * means use the instrument's pip decimals.
     */
    public int type = -1;

    public MeasureLine(int color, int id) {
        super(color, id);
    }

    public MeasureLine(int color) {
        super(color);
    }

    @Override
    public int getShapeCode() {
        return 25;
    }

    @Override
    public ChartItem copy() {
        MeasureLine item = new MeasureLine(color);
        return copyInto(item);
    }

    @Override
    public String getTypeLabel() {
        String str;

        // Switches on the inherited type, not the field above. Codes other than 3, 11 and 4 give
        // an empty label.
        switch (super.getType()) {
            case 3:
                str = AppConfig2.context.getString(R.string.close_line_measure);
                break;
            case 11:
                str = AppConfig2.context.getString(R.string.high_low_line_measure);
                break;
            case 4:
                str = AppConfig2.context.getString(R.string.freehand_line_measure);
                break;
            default:
                str = "";
                break;
        }

        return str;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
