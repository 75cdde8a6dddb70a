/*
 * Storage kinds a Column annotation can declare; TEXT is its default.
 */
package mobile.evrozo.com.database;

public enum DataType {
    TEXT,
    REAL,
    INTEGER,
    LONG,
    BOOLEAN,
    STRING_LIST
}
