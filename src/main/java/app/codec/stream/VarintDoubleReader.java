package app.codec.stream;

import java.io.DataInput;
import java.io.IOException;

/**
 * Reads a numeric series of a chart frame: each value is the previous one plus a zigzag varint delta, as an
 * integer scaled by 10^decimals.
 */
public final class VarintDoubleReader {

    private VarintDoubleReader() {
    }

    public static void readDeltaDoubles(double[] values, int decimals, DataInput in) throws IOException {
        double scale = Math.pow(10, decimals);
        long current = 0;
        for (int i = 0; i < values.length; i++) {
            current += readZigZag(in);
            values[i] = current / scale;
        }
    }

    static long readZigZag(DataInput in) throws IOException {
        long raw = 0;
        int shift = 0;
        int b;
        do {
            b = in.readUnsignedByte();
            raw |= (long) (b & 0x7f) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return (raw >>> 1) ^ -(raw & 1);
    }
}
