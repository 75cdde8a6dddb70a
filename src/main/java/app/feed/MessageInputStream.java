/*
 * Buffered data stream for message bodies that can switch mid-message to an inflating block
 * stream. startCompression routes reads through it and stopCompression returns to the underlying
 * stream, so calls must be paired around each compressed section.
 */
package app.feed;

import app.codec.stream.InflateBlockInputStream;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MessageInputStream extends DataInputStream {

    public InflateBlockInputStream compressedStream = null;

    public MessageInputStream(InputStream in) {
        super(new BufferedInputStream(in));
    }

    public String readString() throws IOException {
        return readUTF();
    }

    public final void stopCompression() throws IOException {
        if (compressedStream != null) {
            in = compressedStream.getUnderlying();
        }
    }

    public final void startCompression() throws IOException {
        if (compressedStream == null) {
            // Created once; the same instance is reused by later compressed sections.
            compressedStream = new InflateBlockInputStream(in);
        }
        in = compressedStream;
    }
}
