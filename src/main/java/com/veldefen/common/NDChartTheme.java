package com.veldefen.common;

import app.chart.theme.colors.ActionBarTheme;
import app.chart.theme.colors.CandleColors;
import app.chart.theme.colors.ChartPalette;
import app.chart.theme.colors.LineColors;
import app.util.ColorUtils;
import app.xml.themes.Studies;

import android.graphics.Color;

import java.util.List;

/**
 * One chart theme of the API config. The colour groups come from the theme's child elements (lines, headerskin,
 * actionBar, chart, studies); a group the XML leaves out keeps its defaults.
 */
public class NDChartTheme {

    private String name;
    private int backgroundColor;
    private int buttonColor;
    private int crosshairTextColor;
    private int crosshairBgColor;
    private Studies studies = new Studies();
    private CandleColors lines = new CandleColors();
    private ChartPalette header = new ChartPalette();
    private ActionBarTheme actionBar = new ActionBarTheme();
    private LineColors chart = new LineColors();

    public NDChartTheme() {
    }

    /** A theme built in code, such as the dialogs' fallback when no theme is set; the other colours keep their defaults. */
    public NDChartTheme(String name, int backgroundColor, int normalFontColor, int actionBarColor,
            int selectedStateColor, int actionBarTextColor, int separatorColor) {
        this.name = name;
        this.backgroundColor = backgroundColor;
        lines.setDownColor(normalFontColor);
        actionBar.setActionBarColor(actionBarColor);
        actionBar.setStateColor(selectedStateColor);
        actionBar.setActionBarTextColor(actionBarTextColor);
        actionBar.setAbSeparatorColor(separatorColor);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundColorString() {
        return String.format("%08X", backgroundColor);
    }

    public boolean isDarkTheme() {
        return ColorUtils.isDark(backgroundColor);
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    public int getCrosshairTextColor() {
        return crosshairTextColor;
    }

    public void setCrosshairTextColor(int crosshairTextColor) {
        this.crosshairTextColor = crosshairTextColor;
    }

    public int getCrosshairBgColor() {
        return crosshairBgColor;
    }

    public void setCrosshairBgColor(int crosshairBgColor) {
        this.crosshairBgColor = crosshairBgColor;
    }

    public void setStudies(Studies studies) {
        this.studies = studies;
    }

    public List<Integer> getStudiesColors() {
        return studies.getColors();
    }

    /** lines: normalFontColor. */
    public int getNormalFontColor() {
        return lines.getDownColor();
    }

    public String getNormalFontColorString() {
        return String.format("%08X", getNormalFontColor());
    }

    /** lines: evenBackColor. */
    public int getEvenColor() {
        return lines.getUpColor();
    }

    /** lines: oddBackColor. */
    public int getOddColor() {
        return lines.getLineColor();
    }

    /** lines: timeFontColor. */
    public int getTimeFontColor() {
        return lines.getBorderColor();
    }

    /** The colour of a new line drawn on the chart: the normal font colour. */
    public int getDefaultLineColor() {
        return getNormalFontColor();
    }

    public void setLines(CandleColors lines) {
        this.lines = lines;
    }

    /** headerskin: foreColor. */
    public int getForegroundColor() {
        return header.getGridColor();
    }

    /** headerskin: backColor. */
    public int getHeaderBackColor() {
        return header.getAxisColor();
    }

    /** headerskin: fontColor. */
    public int getHeaderFontColor() {
        return header.getTextColor();
    }

    public void setHeader(ChartPalette header) {
        this.header = header;
    }

    public ActionBarTheme getActionBar() {
        return actionBar;
    }

    public void setActionBar(ActionBarTheme actionBar) {
        this.actionBar = actionBar;
    }

    public int getActionBarColor() {
        return actionBar.getActionBarColor();
    }

    public int getActionBarTextColor() {
        return actionBar.getActionBarTextColor();
    }

    public int getActionBarIconColor() {
        return actionBar.getIconColor();
    }

    public int getActionBarSecondaryIconColor() {
        return actionBar.getIconSecondaryColor();
    }

    public int getActionBarSeparatorColor() {
        return actionBar.getAbSeparatorColor();
    }

    public int getStateColor() {
        return actionBar.getStateColor();
    }

    /** The background of a pressed or selected control: the action bar's state colour. */
    public int getColorSelectedState() {
        return actionBar.getStateColor();
    }

    public void setChart(LineColors chart) {
        this.chart = chart;
    }

    /** Take-profit (limit) order lines. */
    public int getLimitColor() {
        return Color.GREEN;
    }

    /** Stop-loss order lines. */
    public int getStopColor() {
        return Color.RED;
    }
}
