/*
 * Turns a sequence of length-prefixed zlib blocks from the underlying stream into one continuous
 * byte stream. Reads pull inflated bytes from a single shared Inflater and load the next block
 * only when the current one yields nothing more. The Inflater is reset for each block, so every
 * block must be a complete, independent zlib stream.
 */
package app.codec.stream;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads the compressed part of a stream frame: blocks of an int length followed by that many zlib-deflated
 * bytes, served inflated.
 */
public class InflateBlockInputStream extends InputStream {

    private final InputStream underlying;
    private final Inflater inflater = new Inflater();
    private final byte[] one = new byte[1];

    public InflateBlockInputStream(InputStream underlying) {
        this.underlying = underlying;
    }

    public InputStream getUnderlying() {
        return underlying;
    }

    @Override
    public int read() throws IOException {
        // The mask turns the signed byte into the 0..255 range that InputStream.read() must
        // return.
        return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            while (true) {
                int n = inflater.inflate(buffer, offset, length);
                // A zero-length request returns 0 at once rather than reading a new block.
                if (n > 0 || length == 0) {
                    return n;
                }
                // Inflate gave 0 bytes without needing input or finishing, which for
                // java.util.zip.Inflater means a preset dictionary is required.
                if (!inflater.needsInput() && !inflater.finished()) {
                    throw new IOException("Compressed block needs a dictionary");
                }
                nextBlock();
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        }
    }

    private void nextBlock() throws IOException {
        DataInputStream in = new DataInputStream(underlying);
        int size;
        try {
            // The size is a four-byte big-endian int, and the end of the underlying data surfaces
            // here as EOFException rather than as -1.
            size = in.readInt();
        } catch (EOFException e) {
            throw new EOFException("End of stream inside a compressed frame");
        }
        byte[] block = new byte[size];
        in.readFully(block);
        inflater.reset();
        inflater.setInput(block);
    }
}
