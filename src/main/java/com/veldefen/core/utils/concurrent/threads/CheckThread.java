package com.veldefen.core.utils.concurrent.threads;

/**
 * A piece of work that others can ask about and wait for; implemented by SingleRunTask and
 * handed to the background parts of the chart tasks.
 */
public interface CheckThread {

    boolean isRunning();

    /**
     * Waits at most timeout ms (0 means no limit) and returns true if the work is still running.
     */
    boolean waitIfRunning(long timeout) throws InterruptedException;
}
