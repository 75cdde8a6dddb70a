/*
 * Single-method callback that is handed a PanSettings instance when invoked.
 */
package app.chart.pan;

public abstract interface ConfigListener
{
  public abstract void onConfigChanged(PanSettings paramPanSettings);
}
