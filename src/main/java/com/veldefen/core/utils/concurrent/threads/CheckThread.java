package com.veldefen.core.utils.concurrent.threads;

/**
 * A task that others can ask whether it still runs, and wait for.
 */
public interface CheckThread {

    boolean isRunning();

    /**
     * Waits at most timeout milliseconds; returns whether the task is still running.
     */
    boolean waitIfRunning(long timeout) throws InterruptedException;
}
