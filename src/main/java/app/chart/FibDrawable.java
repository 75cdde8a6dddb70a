/*
 * Models a Fibonacci drawing whose kind (fans, retracements, extensions, time zones or arcs) is
 * chosen by fibType. It holds per-level values and visibility flags in two parallel lists, plus
 * display switches and a second line color. On construction applyTemplate finds the template whose
 * line type matches the kind and fills the switches, period, levels and colors from it. copy
 * builds a new instance with the same template list, then overwrites every field so the copy does
 * not depend on what the template set. The caption joins the Fibonacci kind with the inherited
 * type label.
 */
package app.chart;

import android.graphics.Color;

import app.chart.study.AppConfig2;
import app.chart.xml.FibonacciLineItem;
import app.chart.xml.FibonacciPoint;

import com.veldefen.android.chart.R;

import java.util.ArrayList;
import java.util.List;

public class FibDrawable extends ChartItem {
    public int fibType;
    /**
     * Parallel to levelVisible: index i of each list describes level i, and addLevel and
     * applyTemplate always append to both together.
     */
    public ArrayList<Double> levelValues = new ArrayList<>();
    public ArrayList<Boolean> levelVisible = new ArrayList<>();
    public boolean showLevels;
    public boolean showPrices;
    public boolean showLabels = true;
    public boolean showBackground = true;
    public int lineColor = Color.parseColor("#ff33b5e5");
    /**
     * Read by applyTemplate and findTemplate; copy hands the same list to the new instance.
     */
    public transient List<FibonacciLineItem> templates;
    /** Whether the levels reach past the left or right point to the chart's edge. */
    public boolean extendLeft;
    public boolean extendRight;
    /** Whether the item is drawn as Fibonacci time zones. */
    public boolean timezoneMode;
    /**
     * Filled from the template's getDurationMillis.
     */
    public long period;

    public FibDrawable(int type, int fibType, List<FibonacciLineItem> templates, int timeScaleSelection) {
        super(type, timeScaleSelection);
        this.fibType = fibType;
        this.templates = templates;
        // The type is set before applyTemplate, which replaces it with 4 for fibType 10.
        applyTemplate();
    }

    public FibDrawable(int fibType, List<FibonacciLineItem> templates, int timeScaleSelection) {
        super(timeScaleSelection);
        this.fibType = fibType;
        this.templates = templates;

        // Without a template list no lookup happens and the field defaults stay.
        if (templates != null) {
            applyTemplate();
        }
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public FibDrawable(List<FibonacciLineItem> templates, int timeScaleSelection) {
        super(timeScaleSelection);
        this.templates = templates;
        // fibType is still 0 here, which no branch of applyTemplate matches, so nothing is
        // applied; copy relies on this and sets every field itself.
        applyTemplate();
    }

    @Override
    public ChartItem copy() {
        // copyTo brings over color, layer, type, points and label before the Fibonacci fields
        // below.
        FibDrawable fibDrawable = (FibDrawable) super.copyTo(new FibDrawable(templates, this.initialTimeScale));
        fibDrawable.fibType = fibType;
        fibDrawable.showLevels = showLevels;
        fibDrawable.showPrices = showPrices;
        fibDrawable.showLabels = showLabels;
        fibDrawable.showBackground = showBackground;
        fibDrawable.lineColor = lineColor;
        fibDrawable.extendLeft = extendLeft;
        fibDrawable.extendRight = extendRight;
        fibDrawable.timezoneMode = timezoneMode;
        fibDrawable.period = period;
        // New lists, so editing the copy's levels leaves this item's levels unchanged.
        fibDrawable.levelValues = new ArrayList<>(levelValues);
        fibDrawable.levelVisible = new ArrayList<>(levelVisible);

        return fibDrawable;
    }

    public List<Boolean> getLevelVisible() {
        return levelVisible;
    }

    public List<Double> getLevelValues() {
        return levelValues;
    }

    public double getPeriod() {
        return period;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getFibType() {
        return fibType;
    }

    public boolean isShowLevels() {
        return showLevels;
    }

    public boolean isShowPrices() {
        return showPrices;
    }

    public boolean isShowBackground() {
        return showBackground;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    @Override
    public String getCaption() {
        // Cached until clearCache, like the base caption.
        if (cachedName != null) {
            return cachedName;
        }

        String ret;
        switch (fibType) {
            case 6:
                ret = AppConfig2.resources.getString(R.string.fibo_fans);
                break;
            case 7:
                ret = AppConfig2.resources.getString(R.string.fibo_retracements);
                break;
            case 8:
                ret = AppConfig2.resources.getString(R.string.fibo_extensions);
                break;
            case 10:
                ret = AppConfig2.resources.getString(R.string.fibo_timezones);
                break;
            case 9:
                ret = AppConfig2.resources.getString(R.string.fibo_arcs);
                break;
            default:
                ret = AppConfig2.resources.getString(R.string.trend_line);
                break;
        }

        // For example, fibType 7 with type 1 gives the retracements name followed by the high-line
        // label in parentheses.
        cachedName = ret + " (" + getTypeLabel() + ")";

        return cachedName;
    }

    @Override
    public boolean isFilled() {
        return false;
    }

    public void addLevel(double value, boolean visible) {
        levelValues.add(value);
        levelVisible.add(visible);
    }

    public final void applyTemplate() {
        // Levels are appended rather than replaced, so each call adds the template's levels again.
        // An unmatched fibType leaves everything as it was.
        FibonacciLineItem template = null;
        if (fibType == 10) {
            // Time zones force type 4 whether or not a template is found.
            type = 4;
            template = findTemplate("timezones");
        } else if (fibType == 8) {
            template = findTemplate("extensions");
        } else if (fibType == 7) {
            template = findTemplate("retracements");
        } else if (fibType == 6) {
            template = findTemplate("fans");
        } else if (fibType == 9) {
            template = findTemplate("arcs");
        }

        if (template != null) {
            // The template flags map across as follows: expand-left sets showLevels, expand-right
            // sets showPrices, show-values sets showLabels and show-percent sets showBackground.
            // extendLeft and extendRight are not touched.
            showLevels = template.isExpandFiboLeft();
            showPrices = template.isExpandFiboRight();
            showLabels = template.isShowValues();
            showBackground = template.isShowPercent();
            period = template.getDurationMillis();

            List<FibonacciPoint> points = template.getFibonacciPoints();
            for (int i = 0; i < points.size(); i++) {
                levelValues.add(points.get(i).getValue());
                levelVisible.add(points.get(i).isVisible());
            }

            // A null color in the template keeps the current value. The secondary color goes to
            // lineColor and the line plot color goes to the inherited color.
            if (template.getSecondaryPlotColor() != null) {
                lineColor = template.getSecondaryPlotColor();
            }
            if (template.getLinePlotColor() != null) {
                setColor(template.getLinePlotColor());
            }
        }
    }

    public void setExpandLeft(boolean expand) {
        extendLeft = expand;
    }

    public boolean isExpandLeft() {
        return extendLeft;
    }

    public void setExpandRight(boolean expand) {
        extendRight = expand;
    }

    public boolean isExpandRight() {
        return extendRight;
    }

    public void setShowLevels(boolean showLevels) {
        this.showLevels = showLevels;
    }

    public void setShowPrices(boolean showPrices) {
        this.showPrices = showPrices;
    }

    public void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    public final FibonacciLineItem findTemplate(String lineType) {
        // The first match in list order wins, and null is returned when none matches. The list
        // must not be null.
        for (int i = 0; i < templates.size(); i++) {
            FibonacciLineItem template = templates.get(i);
            if (template.getLineType().equals(lineType)) {
                return template;
            }
        }

        return null;
    }
}
