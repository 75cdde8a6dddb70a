/*
 * Session that keeps the last market value and count, which the dispatcher reads and updates to
 * filter snapshots.
 */
package app.analysis.monitor;

import com.veldefen.nfta.client.custom.Type;

public class LastAnalysisMonitor extends RequestSession {

    /**
     * -1 marks that nothing has been seen yet, so the first snapshot always passes.
     */
    public int lastDay = -1;
    public int lastCount = 0;

    public LastAnalysisMonitor(RequestContext require, Type type, ResultListener listener, int progressDays) {
        super(require, type, listener, progressDays);
    }

    public int getLastDay() {
        return lastDay;
    }

    public int getLastCount() {
        return lastCount;
    }

    public void setLastDay(int lastDay) {
        this.lastDay = lastDay;
    }

    public void setLastCount(int lastCount) {
        this.lastCount = lastCount;
    }
}
