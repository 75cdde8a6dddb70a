/*
 * Contract for adding, removing and querying a chart's volume display.
 */
package app.chart.study;

public interface VolumeControl {
    public void addVolume();

    public void removeVolume();

    public boolean canSupportVolume();

    public boolean isVolumeVisible();
}
