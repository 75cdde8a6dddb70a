/*
 * A CountDownLatch that can also be released early with a failure. abort stores an
 * InitializationException, sets a flag and counts the latch down to zero so every waiting thread
 * wakes. Both await overloads then throw AbortedException carrying that reason instead of
 * returning normally.
 */
package com.belmenex.dumrul;

import com.belmenex.dumrul.rest.models.exception.InitializationException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AbortableCountDownLatch extends CountDownLatch {
    protected boolean aborted = false;
    private InitializationException abortReason = null;

    public AbortableCountDownLatch(int count) {
        super(count);
    }

    /**
     * Unblocks all threads waiting on this latch
     */
    public void abort(InitializationException e) {

        // A latch already at zero has released its waiters normally, so a late abort is ignored
        // and cannot turn a completed wait into a failure.
        if (getCount() == 0)
            return;

        // The flag and reason are written before counting down, because CountDownLatch makes
        // writes before countDown visible to threads returning from await.
        this.aborted = true;
        this.abortReason = e;

        while (getCount() > 0)
            countDown();
    }

    @Override
    /**
     * Returns false if timeout is reached without the latch reaching 0
     * It throws an exception if someone calls abort on the latch object
     */
    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        boolean result = super.await(timeout, unit);

        // An abort wins over the timeout result: even if the wait reported false, the caller gets
        // the exception.
        if (this.aborted)
            throw new AbortedException(this.abortReason);

        return result;
    }

    @Override
    public void await() throws InterruptedException {
        super.await();

        if (this.aborted)
            throw new AbortedException(this.abortReason);
    }

    /**
     * Extends InterruptedException so existing catch blocks around await still handle it, while
     * getReason exposes the original failure.
     */
    public static class AbortedException extends InterruptedException {

        private InitializationException reason;

        public AbortedException(InitializationException reason) {
            super(reason.getMessage());
            this.reason = reason;
        }

        public InitializationException getReason() {
            return reason;
        }
    }
}
