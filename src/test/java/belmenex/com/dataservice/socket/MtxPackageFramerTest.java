/*
 * Feeds raw bytes through MtxPackageFramer and then MtxPackageDecoder in a Netty EmbeddedChannel
 * and checks the MtxPacketData that comes out. As these tests build it, a frame is 0xFF 0xFE, then
 * a two-byte length (low byte first) that counts the payload plus the end mark, then the payload,
 * then 0xFD. The tests cover a frame split across two writes, junk bytes before the start mark,
 * and a frame whose end mark is wrong.
 */
package belmenex.com.dataservice.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import belmenex.com.dataservice.models.MtxPacketData;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

public class MtxPackageFramerTest {

    /**
     * Narrows each int to a byte, so values above 127 such as 0xFF can be written plainly.
     */
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void splitFrameWithShortAndLongPacketsDecodesOnceComplete() {
        EmbeddedChannel channel = new EmbeddedChannel(new MtxPackageFramer(), new MtxPackageDecoder());
        // payload: short packet type 12 with one byte, long packet (00, length 3, type 103-100, two bytes)
        byte[] payload = bytes(12, 1, 7, 0, 3, 0, 3, 5, 6);
        // Nine payload bytes plus the 0xFD end mark give a length of 10.
        int len = payload.length + 1;

        channel.writeInbound(Unpooled.wrappedBuffer(bytes(0xFF, 0xFE, len, 0, 12, 1, 7, 0)));
        // The first write stops inside the long packet, so no packet may be decoded yet.
        assertNull(channel.readInbound());
        channel.writeInbound(Unpooled.wrappedBuffer(bytes(3, 0, 3, 5, 6, 0xFD)));

        MtxPacketData shortPacket = channel.readInbound();
        assertEquals(12, shortPacket.getType());
        assertArrayEquals(new int[]{7}, shortPacket.getData());
        MtxPacketData longPacket = channel.readInbound();
        assertEquals(103, longPacket.getType());
        assertArrayEquals(new int[]{5, 6}, longPacket.getData());
        assertNull(channel.readInbound());
    }

    @Test
    public void bytesBeforeTheFrameMarkAreSkipped() {
        EmbeddedChannel channel = new EmbeddedChannel(new MtxPackageFramer(), new MtxPackageDecoder());

        // The two leading bytes come before the start mark; the frame that follows holds one short
        // packet of type 9 with one data byte.
        channel.writeInbound(Unpooled.wrappedBuffer(bytes(0x41, 0x42, 0xFF, 0xFE, 4, 0, 9, 1, 1, 0xFD)));

        MtxPacketData pinError = channel.readInbound();
        assertEquals(9, pinError.getType());
        assertArrayEquals(new int[]{1}, pinError.getData());
    }

    @Test
    public void aFrameWithoutItsEndMarkIsDropped() {
        EmbeddedChannel channel = new EmbeddedChannel(new MtxPackageFramer(), new MtxPackageDecoder());

        // The first frame has 0x00 where 0xFD belongs. The asserts show its packet never appears
        // and decoding resumes at the next start mark.
        channel.writeInbound(Unpooled.wrappedBuffer(bytes(0xFF, 0xFE, 4, 0, 9, 1, 1, 0x00, 0xFF, 0xFE, 4, 0, 12, 1, 2, 0xFD)));

        MtxPacketData next = channel.readInbound();
        assertEquals(12, next.getType());
        assertNull(channel.readInbound());
    }
}
