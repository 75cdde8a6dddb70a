/*
 * Pan configuration type whose constructor accepts an enable flag and a rate.
 */
package app.chart.pan;

public class PanSettings
{
    public PanSettings(boolean enable, float rate)
    {
    }
}
