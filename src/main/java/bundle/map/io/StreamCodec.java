/*
 * Reads and writes the fixed-width pieces of the map object format on Data streams, checking
 * ranges on the write side, and packs an array flag into the high bit of the field type byte.
 */
package bundle.map.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Low-level reads and writes of the map object stream format.
 */
@SuppressWarnings("WeakerAccess")
public class StreamCodec {

    public static void writeArrayLength(DataOutputStream s, int len) throws IOException {
        // Stored as an unsigned 16-bit value, so 0..0xFFFF is the full range readArrayLength can
        // return.
        if (len < 0 || len > 0xFFFF) {
            throw new IllegalArgumentException("Array length: " + len);
        }
        s.writeShort(len);
    }

    public static void writeFieldId(DataOutputStream s, int fieldId) throws IOException {
        if (fieldId < 0 || fieldId > 0xFF) {
            throw new IllegalArgumentException("Field id: " + fieldId);
        }
        s.write(fieldId);
    }

    public static void writeObjectId(DataOutputStream s, int objectId) throws IOException {
        if (objectId < 0 || objectId > 0xFF) {
            throw new IllegalArgumentException("Object id: " + objectId);
        }
        s.write(objectId);
    }

    public static int readArrayLength(DataInputStream s) throws IOException {
        return s.readUnsignedShort();
    }

    public static int readFieldId(DataInputStream s) throws IOException {
        // DataInputStream.read returns the next byte as 0..255, or -1 at end of stream.
        return s.read();
    }

    public static int readObjectId(DataInputStream s) throws IOException {
        return s.read();
    }

    public static void writeFieldType(DataOutputStream s, byte fieldType, boolean array) throws IOException {
        // The high bit is reserved for the array flag, so only 0..0x7F may be passed; negative
        // bytes are those with that bit already set.
        if (fieldType < 0 || fieldType > 0x7F) {
            throw new IllegalArgumentException("Field type: " + fieldType);
        }
        byte flaggedByte = StreamCodec.withArrayFlag(fieldType, array);
        StreamCodec.writeTypeByte(s, flaggedByte);
    }

    public static void writeTypeByte(DataOutputStream s, byte fieldType) throws IOException {
        s.writeByte(fieldType);
    }

    public static byte readSignedByte(DataInputStream dataInputStream) throws IOException {
        return dataInputStream.readByte();
    }

    public static byte stripArrayFlag(byte b) {
        // Example: 0x85 & 0x7F gives 0x05, dropping only the array bit.
        return (byte) (b & 0x7F);
    }

    public static byte withArrayFlag(byte b, boolean array) {
        // Example: 0x05 | 0x80 gives 0x85, which is -123 as a signed byte.
        return array ? (byte) (b | 0x80) : b;
    }

    public static boolean hasArrayFlag(byte b) {
        // We read signed byte, so the array flag is the sign bit.
        return (b < 0);
    }
}
