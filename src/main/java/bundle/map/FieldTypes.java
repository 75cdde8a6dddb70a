package bundle.map;

/**
 * The type codes of a field value (FieldValue.type) with their names.
 */
public final class FieldTypes {
    public static final byte OBJECT = 1;
    public static final byte STRING = 2;
    public static final byte BOOLEAN = 3;
    public static final byte BYTE = 4;
    public static final byte SHORT = 5;
    public static final byte CHAR = 6;
    public static final byte INT = 7;
    public static final byte LONG = 8;
    public static final byte FLOAT = 9;
    public static final byte DOUBLE = 10;

    private FieldTypes() {
    }
}
