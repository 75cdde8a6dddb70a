/*
 * Tests of the stream client's chart handling: one builds a monitor-chart frame byte by byte,
 * feeds it to the client's processor and checks the decoded series reach both the handler and the
 * client's lookup; the other applies a live tick to a full ChartSeries.
 */
package app.feed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.chart.label.ChartSeries;
import app.chart.label.ChartUpdateResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A chart frame of the streaming server: numeric series as deltas from the previous value, scaled by 10^decimals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataProcessorTest {

    /**
     * Zigzag then varint: the sign moves to the low bit (-10 becomes 19, 5 becomes 10), then the
     * value goes out seven bits per byte, low group first, with the top bit set on every byte but
     * the last.
     */
    private static void zigzag(DataOutputStream out, long delta) throws IOException {
        long v = (delta << 1) ^ (delta >> 63);
        while ((v & ~0x7fL) != 0) {
            out.writeByte((int) ((v & 0x7f) | 0x80));
            v >>>= 7;
        }
        out.writeByte((int) v);
    }

    @Test
    public void readsAMonitorChartFrame() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBoolean(false);
        // Chart id 7, which client.getSeries finds after the frame is handled.
        out.writeInt(7);
        // Each series below carries 3 values.
        out.writeShort(3);
        // Two series follow, each as a short code, a byte of decimals and its values.
        out.writeByte(2);
        // Series 100 with 0 decimals: 1_700_000_000, then +60 and +60, gives times ending in 000,
        // 060 and 120.
        out.writeShort(100);
        out.writeByte(0);
        zigzag(out, 1_700_000_000L);
        zigzag(out, 60);
        zigzag(out, 60);
        // Series 104 with 2 decimals: 125, then +5 and -10, gives 125, 130 and 120, read as 1.25,
        // 1.30 and 1.20.
        out.writeShort(104);
        out.writeByte(2);
        zigzag(out, 125);
        zigzag(out, 5);
        zigzag(out, -10);

        AtomicReference<ChartSeries> received = new AtomicReference<>();
        // The handler proxy records only the onChart argument; every other call returns null.
        MessageHandler handler = (MessageHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { MessageHandler.class }, (proxy, method, args) -> {
                    if (method.getName().equals("onChart")) {
                        received.set((ChartSeries) args[0]);
                    }
                    return null;
                });
        StreamClient client = new StreamClient(handler);
        // The processor reads straight from the frame bytes, so no connection is involved.
        client.processor.handleMonitorChart(new MessageInputStream(new ByteArrayInputStream(bytes.toByteArray())));

        ChartSeries chart = received.get();
        assertNotNull(chart);
        assertArrayEquals(new double[] { 1_700_000_000, 1_700_000_060, 1_700_000_120 }, chart.getSeries(100), 0);
        assertArrayEquals(new double[] { 1.25, 1.30, 1.20 }, chart.getSeries(104), 1e-9);
        assertEquals(chart, client.getSeries(7));
        client.shutdown();
    }

    /** A live tick opening a new bar once the bar buffer is full carries only its own volume. */
    @Test
    public void aNewBarAfterAFullBufferStartsItsOwnVolume() {
        // Two bars in a series built with 2 as its second argument, so the buffer is already full.
        ChartSeries chart = new ChartSeries(7, 2);
        chart.setSeries((short) 100, new double[] { 1_700_000_000, 1_700_000_060 });
        chart.setSeries((short) 104, new double[] { 1.25, 1.30 });
        chart.setSeries((short) 105, new double[] { 40, 50 });
        ChartUpdateResponse tick = new ChartUpdateResponse(7);
        // A time 60 seconds past the last bar opens a new bar rather than updating the last.
        tick.timeStamp = 1_700_000_120;
        tick.close = 1.35;
        tick.volume = 5;

        chart.update(tick);

        // The oldest volume 40 is shifted out, 50 stays, and the new bar holds only the tick's 5.
        assertArrayEquals(new double[] { 50, 5 }, chart.getSeries(105), 0);
    }
}
