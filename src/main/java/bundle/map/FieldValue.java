package bundle.map;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

/**
 * An object field value, which may also be an array of values.
 *
 */
@SuppressWarnings({"MismatchedQueryAndUpdateOfCollection", "ReflectionForUnavailableAnnotation"})
public class FieldValue {
    // The type code is set only by the constructors: 1 is MapObject and 2 to 10 follow the array
    // kinds in order. These codes must match the switch cases in MapObjectIo, or a stream reads
    // back as different types.
    public byte type;
    public Object value;
    // This maps a type code to the name of a FieldTypes constant and is filled once when the class
    // loads.
    public static HashMap<Byte, String> typeNames = new HashMap<>();

    static {
        try {
            Field[] fields = FieldTypes.class.getDeclaredFields();
            for (Field field : fields) {
                // getByte(null) needs a static byte-typed field. The first field that does not fit
                // throws, and the empty catch then ends the loop, so the names added before it are
                // kept and the rest fall back to numbers.
                byte value = field.getByte(null);
                typeNames.put(value, field.getName());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Create a field with an array of typed values.
     * If the array has only one element the field is treated as having a single value, not an array.
     */
    public FieldValue(MapObject[] value) {
        this.value = value;
        this.type = FieldTypes.OBJECT;
    }

    /**
     * Create a field with an array of typed values.
     * If the array has only one element the field is treated as having a single value, not an array.
     */
    public FieldValue(String[] value) {
        this.value = value;
        this.type = FieldTypes.STRING;
    }

    /**
     * Create a field with an array of typed values.
     * If the array has only one element the field is treated as having a single value, not an array.
     */
    public FieldValue(boolean[] value) {
        this.value = value;
        this.type = FieldTypes.BOOLEAN;
    }

    /**
     * Create a field with an array of typed values.
     * If the array has only one element the field is treated as having a single value, not an array.
     */
    public FieldValue(byte[] value) {
        this.value = value;
        this.type = FieldTypes.BYTE;
    }

    /**
     * Create a field with an array of typed values.
     * If the array has only one element the field is treated as having a single value, not an array.
     */
    public FieldValue(short[] value) {
        this.value = value;
        this.type = FieldTypes.SHORT;
    }

    /**
     * Create a field with an array of typed values.
     * If the array has only one element the field is treated as having a single value, not an array.
     */
    public FieldValue(char[] value) {
        this.value = value;
        this.type = FieldTypes.CHAR;
    }

    /**
     * Create a field with an array of typed values.
     * If the array has only one element the field is treated as having a single value, not an array.
     */
    @SuppressWarnings("unused")
    public FieldValue(int[] value) {
        this.value = value;
        this.type = FieldTypes.INT;
    }

    /**
     * Create a field with an array of typed values.
     * If the array has only one element the field is treated as having a single value, not an array.
     */
    @SuppressWarnings("unused")
    public FieldValue(long[] value) {
        this.value = value;
        this.type = FieldTypes.LONG;
    }

    /**
     * Create a field with an array of typed values.
     * If the array has only one element the field is treated as having a single value, not an array.
     */
    @SuppressWarnings("unused")
    public FieldValue(float[] value) {
        this.value = value;
        this.type = FieldTypes.FLOAT;
    }

    /**
     * Create a field with an array of typed values.
     * If the array has only one element the field is treated as having a single value, not an array.
     */
    @SuppressWarnings("unused")
    public FieldValue(double[] value) {
        this.value = value;
        this.type = FieldTypes.DOUBLE;
    }

    /**
     * Type of values in this field.
     */
    @SuppressWarnings("unused")
    public byte getType() {
        return type;
    }

    /**
     * Number of values in this field.
     */
    @SuppressWarnings("unused")
    public int getLength() {
        // Array.getLength throws if the value is null, for example when a constructor was given a
        // null array.
        return Array.getLength(value);
    }

    /**
     * Boolean values in this field.
     */
    @SuppressWarnings("unused")
    public boolean[] getBooleans() {
        // This and every getter below throw ClassCastException when the value's array kind differs
        // from the one asked for.
        return (boolean[]) value;
    }

    /**
     * Byte values in this field.
     */
    @SuppressWarnings("unused")
    public byte[] getBytes() {
        return (byte[]) value;
    }

    /**
     * Short values in this field.
     */
    @SuppressWarnings("unused")
    public short[] getShorts() {
        return (short[]) value;
    }

    /**
     * Char values in this field.
     */
    @SuppressWarnings("unused")
    public char[] getChars() {
        return (char[]) value;
    }

    /**
     * Int values in this field.
     */
    @SuppressWarnings("unused")
    public int[] getInts() {
        return (int[]) value;
    }

    /**
     * Long values in this field.
     */
    @SuppressWarnings("unused")
    public long[] getLongs() {
        return (long[]) value;
    }

    /**
     * Float values in this field.
     */
    @SuppressWarnings("unused")
    public float[] getFloats() {
        return (float[]) value;
    }

    /**
     * Double values in this field.
     */
    @SuppressWarnings("unused")
    public double[] getDoubles() {
        return (double[]) value;
    }

    /**
     * String values in this field.
     */
    @SuppressWarnings("unused")
    public String[] getStrings() {
        return (String[]) value;
    }

    /**
     * MapObject values of this field.
     */
    public MapObject[] getMapObjects() {
        return (MapObject[]) value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (FieldValue.class != obj.getClass())
            return false;
        FieldValue other = (FieldValue) obj;
        if (type != other.type)
            return false;
        // Arrays are compared by contents, element by element, so two fields with equal contents
        // are equal even when they hold different array instances.
        if (value == null) {
            if (other.value != null)
                return false;
        } else if (!Objects.deepEquals(value, other.value))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + type;
        // The hash follows the array contents, matching equals above.
        result = prime * result + Arrays.deepHashCode(new Object[]{value});
        return result;
    }

    @Override
    public String toString() {
        StringBuilder res = new StringBuilder();
        res.append('{').append(FieldValue.typeName(type)).append(", ");
        appendValue(value, res);
        return res.append('}').toString();
    }

    // This returns the constant name for a known code. A code with no entry, for example 42,
    // prints as "42". The throw only routes into the fallback.
    public static String typeName(byte type) {
        try {
            String name = typeNames.get(type);
            if (name == null) {
                throw new Exception();
            }
            return name;
        } catch (Exception e) {
            return String.valueOf(type);
        }
    }

    // This formats any value. Arrays of every element kind are formatted through reflection in the
    // form "[a, b]", for example int[]{1, 2} becomes "[1, 2]". Elements that are MapObjects print
    // through their own toString.
    public static void appendValue(Object value, StringBuilder res) {
        if (value == null) {
            res.append("null");
        } else {
            Class<?> clazz = value.getClass();
            if (!clazz.isArray()) {
                res.append(value);
            } else {
                int length = Array.getLength(value);
                int iMax = length - 1;
                // A length of 0 gives iMax -1, so an empty array prints as "[]" and the loop below
                // always has at least one element.
                if (iMax == -1) {
                    res.append("[]");
                } else {
                    res.append('[');
                    for (int i = 0; ; i++) {
                        res.append(Array.get(value, i));
                        if (i == iMax)
                            break;
                        res.append(',').append(' ');
                    }
                    res.append(']');
                }
            }
        }
    }
}
