package app.util.task;

import app.util.holder.Holder;

import com.veldefen.core.utils.concurrent.threads.CheckThread;

/**
 * state is null before run, TRUE while doWork runs and FALSE after finish. A run while doWork
 * runs or after finish returns without working.
 */
public abstract class SingleRunTask implements Runnable, CheckThread {

    public final Holder<Boolean> state = new Holder<Boolean>(null);

    /**
     * Not synchronized itself; isRunning and waitIfRunning call it while holding the state lock.
     */
    public final boolean isStarted() {
        final Boolean b = this.state.get();

        return b == null ? false
                : b.booleanValue();
    }

    public final void finish() {
        synchronized (this.state) {
            this.state.set(Boolean.FALSE);
            this.state.notifyAll();
        }
    }

    public abstract void doWork();

    @Override
    public final boolean isRunning() {
        synchronized (this.state) {
            return isStarted();
        }
    }

    @Override
    public final void run() {
        synchronized (this.state) {
            final Boolean b = this.state.get();

            if (b == null) {
                // Marked started under the lock so isRunning and waitIfRunning see it before
                // doWork begins.
                this.state.set(Boolean.TRUE);
            } else {
                // if the worker is still running or has already finished, do not run it again
                return;
            }
        }

        try {
            doWork();

        } finally {
            // Runs even if doWork throws, so state becomes FALSE and waiters are always woken.
            finish();
        }
    }

    @Override
    public final boolean waitIfRunning(long timeout) throws InterruptedException {
        synchronized (this.state) {
            // Waits at most timeout ms, and 0 means no limit. Returns true if the work is still
            // running after the wakeup or timeout.
            if (isStarted()) {
                // wait for the work to complete
                this.state.wait(timeout);

                return isStarted();
            }

            return false;
        }
    }

}
