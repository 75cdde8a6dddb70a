/*
 * Candle chart colors stored as ARGB ints, all starting at 0, read and written through getters and
 * setters.
 */
package app.chart.theme.colors;

/**
 * Candle colors
 */

public class CandleColors
{

    public int lineColor = 0;   //!use case?
    public int upColor = 0;
    public int downColor = 0;
    public int wickColor = 0;   //!use(applied) case?
    public int volumeColor = 0;  //!use(applied) case?
    public int gridColor = 0;
    public int borderColor = 0;

    public CandleColors()
    {
    }

    /////////////////////////
    //	- CANDLE CHART -   //
    /////////////////////////

    public int getUpColor()
    {
        return upColor;
    }

    public int getDownColor()
    {
        return downColor;
    }

    public int getLineColor()
    {
        return lineColor;
    }

    /**
     * The wick accessors use the borderColor field and the border accessors use wickColor. Each
     * setter still agrees with its same-named getter, but code that reads the public fields
     * directly finds each value under the other name.
     */
    public int getWickColor()
    {
        return borderColor;
    }

    public int getVolumeColor()
    {
        return volumeColor;
    }

    public int getGridColor()
    {
        return gridColor;
    }

    public int getBorderColor()
    {
        return wickColor;
    }

    public void setUpColor(int upColor)
    {
        this.upColor = upColor;
    }

    public void setDownColor(int downColor)
    {
        this.downColor = downColor;
    }

    public void setLineColor(int lineColor)
    {
        this.lineColor = lineColor;
    }

    public void setBorderColor(int borderColor)
    {
        this.wickColor = borderColor;
    }

    public void setVolumeColor(int volumeColor)
    {
        this.volumeColor = volumeColor;
    }

    public void setGridColor(int gridColor)
    {
        this.gridColor = gridColor;
    }

    public void setWickColor(int wickColor)
    {
        this.borderColor = wickColor;
    }

}
