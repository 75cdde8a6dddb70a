package com.veldefen.common;

/**
 * Which chart titles are drawn, as flags: MAIN_CHART_TITLE for the main chart, SECONDARY_CHART_TITLE for the
 * panels below it.
 */
public class NDChartTitleVisibility {

    public static final int MAIN_CHART_TITLE = 1;
    public static final int SECONDARY_CHART_TITLE = 2;

    private int flag;

    public NDChartTitleVisibility() {
    }

    public NDChartTitleVisibility(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public static boolean hasMainChartFlag(int flag) {
        return (flag & MAIN_CHART_TITLE) != 0;
    }

    public static boolean hasSecChartFlag(int flag) {
        return (flag & SECONDARY_CHART_TITLE) != 0;
    }
}
