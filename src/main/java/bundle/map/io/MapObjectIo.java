/*
 * Converts MapObject trees to and from a byte stream, one object at a time, with StreamCodec
 * supplying the low-level pieces. An object is written as a one-byte type id, then its fields,
 * then a zero type byte. Each field is a type byte whose high bit marks an array, a one-byte field
 * id, a two-byte length when that bit is set, and then the values. Fields holding objects recurse,
 * so nested objects sit inline, each with its own terminator, and readMapObject must consume
 * exactly the layout writeMapObject produces, in the same order.
 */
package bundle.map.io;

import bundle.map.FieldTypes;
import bundle.map.FieldValue;
import bundle.map.MapObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stream encoder and decoder for the MapObject model.
 *
 */
public class MapObjectIo {

    @SuppressWarnings("WeakerAccess")
    public static MapObject readMapObject(DataInputStream s) throws IOException {
        // The object id is the first byte; writeObjectId only accepts 0..255, so it fits one
        // unsigned byte.
        int objectType = StreamCodec.readObjectId(s);
        MapObject object = new MapObject(objectType);
        HashMap<Integer, FieldValue> fields = object.getFields();
        // Reads fields until the zero terminator; the only other way out is an exception, such as
        // EOFException from readSignedByte when the stream ends first.
        for (; ; ) {

            // Read a single type byte, where the sign bit (most
            // significant bit) is repurposed as a flag to indicate
            // that the field is an array.
            byte typeFlag = StreamCodec.readSignedByte(s);
            boolean array = StreamCodec.hasArrayFlag(typeFlag);
            byte cleanType = StreamCodec.stripArrayFlag(typeFlag);

            // Type 0 marks the end of the object's fields.
            if (cleanType == 0) {
                // The array bit is ignored here, so both 0x00 and 0x80 end the object.
                break;
            }
            int id = StreamCodec.readFieldId(s);

            // Without the array bit no length is stored and exactly one value follows, so count
            // stays 1.
            int count = 1;
            if (array) {
                // Unsigned two-byte length, so an array may hold 0 to 65535 values; a length of 0
                // yields an empty array.
                count = StreamCodec.readArrayLength(s);
            }
            switch (cleanType) {
                case FieldTypes.OBJECT: {
                    MapObject[] values = new MapObject[count];
                    for (int i = 0; i < values.length; i++) {
                        // Each nested object consumes its own type id, fields and zero terminator
                        // before the next element starts.
                        values[i] = readMapObject(s);
                    }
                    // put replaces any earlier field with the same id, so a repeated id keeps the
                    // last value read.
                    fields.put(id, new FieldValue(values));
                    break;
                }
                case FieldTypes.STRING: {
                    String[] values = new String[count];
                    for (int i = 0; i < values.length; i++) {
                        // readUTF reads a two-byte length then modified UTF-8, matching writeUTF
                        // in the writer.
                        values[i] = s.readUTF();
                    }
                    fields.put(id, new FieldValue(values));
                    break;
                }
                case FieldTypes.BOOLEAN: {
                    boolean[] values = new boolean[count];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = s.readBoolean();
                    }
                    fields.put(id, new FieldValue(values));
                    break;
                }
                case FieldTypes.BYTE: {
                    byte[] values = new byte[count];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = s.readByte();
                    }
                    fields.put(id, new FieldValue(values));
                    break;
                }
                case FieldTypes.SHORT: {
                    short[] values = new short[count];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = s.readShort();
                    }
                    fields.put(id, new FieldValue(values));
                    break;
                }
                case FieldTypes.CHAR: {
                    char[] values = new char[count];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = s.readChar();
                    }
                    fields.put(id, new FieldValue(values));
                    break;
                }
                case FieldTypes.INT: {
                    int[] values = new int[count];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = s.readInt();
                    }
                    fields.put(id, new FieldValue(values));
                    break;
                }
                case FieldTypes.LONG: {
                    long[] values = new long[count];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = s.readLong();
                    }
                    fields.put(id, new FieldValue(values));
                    break;
                }
                case FieldTypes.FLOAT: {
                    float[] values = new float[count];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = s.readFloat();
                    }
                    fields.put(id, new FieldValue(values));
                    break;
                }
                case FieldTypes.DOUBLE: {
                    double[] values = new double[count];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = s.readDouble();
                    }
                    fields.put(id, new FieldValue(values));
                    break;
                }
                default:
                    // Any type number outside the ten handled cases aborts the read; the object
                    // and fields read so far are discarded.
                    throw new IOException("Unsupported field-type!");
            }
        }
        return object;
    }

    @SuppressWarnings("WeakerAccess")
    public static void writeMapObject(DataOutputStream s, MapObject object) throws IOException {
        int objectType = object.getType();
        // Throws IllegalArgumentException for a type outside 0..255 before any byte of this object
        // is written.
        StreamCodec.writeObjectId(s, objectType);
        Iterator<Map.Entry<Integer, FieldValue>> i = object.getFields().entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry<Integer, FieldValue> e = i.next();
            FieldValue value = e.getValue();
            // A null entry is left out entirely, so reading the stream back yields an object
            // without that id.
            if (value == null) {
                continue;
            }
            int id = e.getKey();
            byte typeByte = MapObjectIo.encodeFieldType(value);
            byte cleanType = StreamCodec.stripArrayFlag(typeByte);
            boolean array = StreamCodec.hasArrayFlag(typeByte);
            // The order must match readMapObject: type byte, then field id, then the optional
            // length; writeFieldId accepts only ids 0..255.
            StreamCodec.writeTypeByte(s, typeByte);
            StreamCodec.writeFieldId(s, id);
            if (array) {
                // getLength uses the same array that the loop below walks, so the stored count
                // equals the number of values that follow; writeArrayLength rejects more than
                // 65535.
                StreamCodec.writeArrayLength(s, value.getLength());
            }
            switch (cleanType) {
                case FieldTypes.OBJECT: {
                    MapObject[] values = value.getMapObjects();
                    for (MapObject modelMapObject : values) {
                        // Recursion writes each element's own type id, fields and terminator
                        // inline.
                        MapObjectIo.writeMapObject(s, modelMapObject);
                    }
                    break;
                }
                case FieldTypes.STRING: {
                    String[] values = value.getStrings();
                    for (String modelString : values) {
                        // writeUTF throws UTFDataFormatException when a string's encoded form
                        // exceeds 65535 bytes.
                        s.writeUTF(modelString);
                    }
                    break;
                }
                case FieldTypes.BOOLEAN: {
                    boolean[] values = value.getBooleans();
                    for (boolean modelBoolean : values) {
                        s.writeBoolean(modelBoolean);
                    }
                    break;
                }
                case FieldTypes.BYTE: {
                    byte[] values = value.getBytes();
                    for (byte modelByte : values) {
                        s.writeByte(modelByte);
                    }
                    break;
                }
                case FieldTypes.SHORT: {
                    short[] values = value.getShorts();
                    for (short modelShort : values) {
                        s.writeShort(modelShort);
                    }
                    break;
                }
                case FieldTypes.CHAR: {
                    char[] values = value.getChars();
                    for (char modelChar : values) {
                        s.writeChar(modelChar);
                    }
                    break;
                }
                case FieldTypes.INT: {
                    int[] values = value.getInts();
                    for (int modelInt : values) {
                        s.writeInt(modelInt);
                    }
                    break;
                }
                case FieldTypes.LONG: {
                    long[] values = value.getLongs();
                    for (long modelLong : values) {
                        s.writeLong(modelLong);
                    }
                    break;
                }
                case FieldTypes.FLOAT: {
                    float[] values = value.getFloats();
                    for (float modelFloat : values) {
                        s.writeFloat(modelFloat);
                    }
                    break;
                }
                case FieldTypes.DOUBLE: {
                    double[] values = value.getDoubles();
                    for (double modelDouble : values) {
                        s.writeDouble(modelDouble);
                    }
                    break;
                }
                default:
                    throw new IOException("Unsupported field-type!");
            }
        }
        // The zero terminator that readMapObject stops on; writeFieldType writes type 0 with no
        // array bit as the single byte 0x00.
        StreamCodec.writeFieldType(s, (byte) 0, false);
    }

    /*
    Type byte of a field, with the array flag set unless it holds exactly one value.
     */
    public static byte encodeFieldType(FieldValue model) {
        // For example, a one-element int array is written as a plain int field; reading it back
        // gives count 1 and again a one-element array, so round trips keep equality. A two-element
        // array gets the bit plus a length of 2, and an empty array gets the bit plus a length of
        // 0.
        boolean array = (model.getLength() != 1);
        return StreamCodec.withArrayFlag(model.getType(), array);
    }

}
