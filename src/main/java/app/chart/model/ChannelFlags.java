/*
 * Holds a realtime flag and a delayed flag, both fixed by the constructor.
 */
package app.chart.model;

public class ChannelFlags {

    public final boolean realtime;
    public final boolean delayed;

    public ChannelFlags(boolean realtime, boolean delayed) {
        this.realtime = realtime;
        this.delayed = delayed;
    }

    public boolean getRealtime() {
        return realtime;
    }

    public boolean getDelayed() {
        return delayed;
    }
}
