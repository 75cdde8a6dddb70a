/*
 * Up and down line colors, both starting as Color.GREEN, with plain accessors.
 */
package app.chart.theme.colors;

import android.graphics.Color;

/**
 * Bar/String line colors
 */

public class LineColors
{

    public int upColor = Color.GREEN;
    public int downColor = Color.GREEN;

    public LineColors()
    {
    }

    /////////////////////////
    //	- STRING CHART -   //
    /////////////////////////

    public int	getUpColor()				{ return upColor; }
    public int	getDownColor()				{ return downColor; }

    public void setUpColor(int upColor)		{ this.upColor = upColor; }
    public void setDownColor(int downColor)	{ this.downColor = downColor; }

    // !use case?
    public void setReservedColor1(int value) {}
    /**
     * Like setReservedColor1, this setter and the two after it ignore their argument and store
     * nothing, so calls leave both colors unchanged.
     */
    public void setReservedColor2(int value) {}
    public void setReservedColor3(int value) {}
    public void setReservedColor4(int value) {}

}
