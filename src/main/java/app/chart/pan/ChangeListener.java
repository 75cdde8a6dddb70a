/*
 * Callback with no arguments that PanHandler fires at the end of each completed pan.
 */
package app.chart.pan;

public abstract interface ChangeListener {
  public abstract void onChanged();
}
