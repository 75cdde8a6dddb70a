/*
 * Cuts the byte stream into frames made of 0xFF 0xFE, a little-endian 16-bit length, length - 1
 * payload bytes and 0xFD, and emits each payload as a new buffer. The length counts the end
 * marker, so FF FE 04 00 61 62 63 FD yields 61 62 63.
 */
package belmenex.com.dataservice.socket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

public class MtxPackageFramer extends ByteToMessageDecoder {

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        short marker;
        in.markReaderIndex();
        marker = in.readUnsignedByte();
        // A byte that is not a start marker stays consumed, so the stream is scanned forward until
        // 0xFF 0xFE appears.
        if (marker != 0xFF) {
            return;
        }
        if (in.readableBytes() < 1) {
            // Too little data: rewind to the marker and wait for more bytes.
            in.resetReaderIndex();
            return;
        }
        marker = in.readUnsignedByte();
        if (marker != 0xFE) {
            return;
        }
        if (in.readableBytes() < 2) {
            in.resetReaderIndex();
            return;
        }

        int length = in.readUnsignedShortLE();
        if (length < 1) {
            return;
        }

        if (in.readableBytes() < length) {
            in.resetReaderIndex();
            return;
        }

        byte[] bytes = new byte[length - 1];
        in.readBytes(bytes);
        marker = in.readUnsignedByte();
        // A frame without its end marker is dropped whole.
        if (marker != 0xFD) {
            return;
        }
        out.add(Unpooled.copiedBuffer(bytes));
    }
}
