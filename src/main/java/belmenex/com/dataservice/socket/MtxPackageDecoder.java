/*
 * Splits one frame payload into typed packets, each emitted as an MtxPacketData holding its type
 * and data bytes as ints. A nonzero first byte is the type, and the next byte is the data length.
 * A zero first byte starts a long packet: a little-endian 16-bit length, then a type byte to which
 * 100 is added, with the length counting that type byte. A truncated packet discards the rest of
 * the buffer, but packets already emitted are kept.
 */
package belmenex.com.dataservice.socket;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

import belmenex.com.dataservice.models.MtxPacketData;

public class MtxPackageDecoder extends ByteToMessageDecoder {

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        while (in.readableBytes() > 0) {

            int parserType;
            int packageLength = in.readUnsignedByte();
            int dataLength;
            if (packageLength == 0) {
                if (in.readableBytes() < 3) {
                    in.skipBytes(in.readableBytes());
                    return;
                }
                // Example: 00 05 00 07 followed by four bytes gives type 107 carrying those four
                // bytes.
                packageLength = in.readUnsignedShortLE();
                parserType = in.readUnsignedByte() + 100;
                dataLength = packageLength - 1;
            } else {
                if (in.readableBytes() < 1) {
                    in.skipBytes(in.readableBytes());
                    return;
                }
                parserType = packageLength;
                dataLength = in.readUnsignedByte();
            }
            if (dataLength < 0 || dataLength > in.readableBytes()) {
                in.skipBytes(in.readableBytes());
                return;
            }
            int[] packageByteArray = new int[dataLength];
            for (int i = 0; i < packageByteArray.length; i++) {
                packageByteArray[i] = in.readUnsignedByte();
            }

            MtxPacketData packetData = new MtxPacketData();
            packetData.setType(parserType);
            packetData.setData(packageByteArray);
            out.add(packetData);
        }
    }

}
