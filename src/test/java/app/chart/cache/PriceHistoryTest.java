/*
 * Tests PriceHistory.merge, which takes parallel arrays of bar times, four price arrays and an
 * optional volume array (the third array is what getCloses returns, the last what getVolumes
 * returns). A snapshot that shares one bar with the stored ones is joined after or before them,
 * one lying inside them is ignored, and one after a gap replaces them. merge returns whether the
 * history changed. The last test checks that a SingleRunTask runs doWork only once while an
 * earlier run is still working.
 */
package app.chart.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util.task.SingleRunTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** The bar history a chart keeps between snapshots: newer and older bars join at a shared bar. */
public class PriceHistoryTest {

    /**
     * Returns the varargs array itself, so the bar arrays can be written inline in each merge
     * call.
     */
    private static double[] d(double... values) {
        return values;
    }

    @Test
    public void joinsNewerAndOlderBarsAtTheSharedBar() {
        PriceHistory history = new PriceHistory();
        // The first merge into an empty history stores the snapshot and returns true.
        assertTrue(history.merge(1, d(10, 20, 30), d(1, 2, 3), d(1.5, 2.5, 3.5), d(2, 3, 4), d(0, 1, 2), d(5, 6, 7)));

        // The newer snapshot repeats bar 30 with its final values.
        assertTrue(history.merge(1, d(30, 40), d(3, 4), d(3.9, 4.5), d(4.2, 5), d(2, 3), d(9, 8)));
        // Stored 10, 20, 30 plus newer 30, 40 meet at bar 30, giving four bars, not five.
        assertArrayEquals(d(10, 20, 30, 40), history.getTimes(), 0);
        // At the shared bar 30 the newer close 3.9 and volume 9 replace the stored 3.5 and 7.
        assertArrayEquals(d(1.5, 2.5, 3.9, 4.5), history.getCloses(), 0);
        assertArrayEquals(d(5, 6, 9, 8), history.getVolumes(), 0);

        // An older snapshot ending at the first stored bar goes in front.
        assertTrue(history.merge(1, d(0, 10), d(0, 1), d(0.5, 1.5), d(1, 2), d(0, 0), d(4, 5)));
        // The older bars 0, 10 end at the stored first bar 10, so only bar 0 is added in front.
        assertArrayEquals(d(0, 10, 20, 30, 40), history.getTimes(), 0);
        assertArrayEquals(d(0.5, 1.5, 2.5, 3.9, 4.5), history.getCloses(), 0);
    }

    @Test
    public void keepsTheStoredBarsForASnapshotInsideThem() {
        PriceHistory history = new PriceHistory();
        // Volumes may be null; the prices still merge.
        history.merge(1, d(10, 20, 30, 40), d(1, 2, 3, 4), d(1, 2, 3, 4), d(1, 2, 3, 4), d(1, 2, 3, 4), null);

        // Bars 20 and 30 lie inside the stored 10..40, so merge returns false and the stored
        // closes 1..4 are not overwritten with 9.
        assertFalse(history.merge(1, d(20, 30), d(9, 9), d(9, 9), d(9, 9), d(9, 9), null));
        assertArrayEquals(d(1, 2, 3, 4), history.getCloses(), 0);
        // Bars after a gap replace the history.
        assertTrue(history.merge(1, d(100, 110), d(7, 8), d(7, 8), d(7, 8), d(7, 8), null));
        // Bar 100 comes after the stored last bar 40 with no shared bar, so the old bars are
        // dropped.
        assertArrayEquals(d(100, 110), history.getTimes(), 0);
    }

    @Test
    public void joinsNewerBarsWithVolumesOntoBarsWithout() {
        PriceHistory history = new PriceHistory();
        history.merge(1, d(10, 20), d(1, 2), d(1, 2), d(1, 2), d(1, 2), null);

        assertTrue(history.merge(1, d(20, 30), d(2, 3), d(2, 3), d(2, 3), d(2, 3), d(6, 7)));
        assertArrayEquals(d(10, 20, 30), history.getTimes(), 0);
        // The old bar 10 had no volume and becomes NaN, while bars 20 and 30 take 6 and 7 from the
        // newer snapshot.
        assertArrayEquals(d(Double.NaN, 6, 7), history.getVolumes(), 0);
    }

    /** The update worker's task runs once: a second run while the first still works returns at once. */
    @Test
    public void aTaskStartedTwiceWorksOnce() throws Exception {
        final AtomicInteger works = new AtomicInteger();
        // The latches step the two threads: inside tells the test that the first run is in doWork,
        // and release lets that run finish.
        final CountDownLatch inside = new CountDownLatch(1), release = new CountDownLatch(1);
        SingleRunTask task = new SingleRunTask() {
            @Override
            public void doWork() {
                works.incrementAndGet();
                inside.countDown();
                try {
                    // The two-second timeout bounds the wait, so a second doWork on the test
                    // thread would return on its own and raise the count to 2 rather than hang.
                    release.await(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
            }
        };
        Thread first = new Thread(task);
        first.start();
        // The second run starts only once the first is surely inside doWork.
        inside.await();
        task.run();
        // The task still reports running because the first thread is held on release.
        assertTrue(task.isRunning());
        release.countDown();
        first.join();
        // Joining first makes sure both runs have ended, so a count of 1 shows the second run did
        // no work.
        assertEquals(1, works.get());
    }
}
