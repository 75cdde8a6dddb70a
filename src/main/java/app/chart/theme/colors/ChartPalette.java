package app.chart.theme.colors;

/**
 * Includes generic colors of chart.
 */

public class ChartPalette
{

    /**
     * Grid and axis default to 0, which is fully transparent in ARGB. Text defaults to opaque
     * black.
     */
    public int gridColor = 0;
    public int axisColor = 0;
    public int textColor = 0xff000000;

    /**
     * Returns the axis color
     *
     * @return Integer
     */
    public int getAxisColor()
    {
        return axisColor;
    }

    /**
     * Returns the text color
     *
     * @return Datatype: Integer
     */
    public int getTextColor()
    {
        return textColor;
    }

    /**
     * Returns the grid color
     *
     * @return
     */
    public int getGridColor()
    {
        return gridColor;
    }

    /**
     * Sets the axis color
     *
     * @param axisColor
     */
    public void setAxisColor(int axisColor)
    {
        this.axisColor = axisColor;
    }

    /**
     * Sets the text color
     *
     * @param textColor Integer
     */
    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    public void setGridColor(int gridColor)
    {
        this.gridColor = gridColor;
    }

}
