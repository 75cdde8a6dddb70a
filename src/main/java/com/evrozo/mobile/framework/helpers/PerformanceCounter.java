/*
 * Singleton timer: start records a timestamp and stop measures the milliseconds elapsed since
 * then, logging through Logger. Between startSession and stopSession, each duration is also added
 * to a running total. A single startTime is shared, so start must come before stop, and
 * overlapping measurements overwrite each other.
 */
package com.evrozo.mobile.framework.helpers;

import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PerformanceCounter {
    private Date startTime;
    private Long sessionDuration = 0L;
    private boolean sessionActive = false;
    private Logger logger;

    @Inject
    public PerformanceCounter(Logger logger) {
        this.logger = logger;
    }

    public void start() {
        startTime = new Date();
    }

    public void startSession() {
        sessionActive = true;
    }

    public void stop(long timeThreshold, String message) {
        Date stopTime = new Date();
        long duration = stopTime.getTime() - startTime.getTime();
        // A threshold of zero or less logs every measurement; otherwise only slow ones are logged,
        // so threshold 500 skips a 320 ms run.
        if (timeThreshold <= 0) {
            logger.log(
                LogType.INFO,
                "PerformanceCounter",
                "Operation Performed in - "
                    + String.valueOf(duration)
                    + " ms"
                    + "\nDetailed Message : "
                    + message);
        } else if (duration >= timeThreshold) {
            logger.log(
                LogType.INFO,
                "PerformanceCounter",
                "Operation Performed in - "
                    + String.valueOf(duration)
                    + " ms"
                    + "\nDetailed Message : "
                    + message);
        }
        // The duration is added whether or not it was logged, so the 320 ms run still counts
        // toward the session.
        if (sessionActive) {
            sessionDuration += duration;
        }
    }

    public void stopSession() {
        sessionActive = false;
        logger.log(
            LogType.INFO,
            "PerformanceCounter",
            "Session Duration is : " + sessionDuration);
        // Resetting after logging makes each session's total start from zero.
        sessionDuration = 0L;
    }

}
