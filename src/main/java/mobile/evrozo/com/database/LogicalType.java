/*
 * Two logical operators, the element type of Column.otherLogicalType.
 */
package mobile.evrozo.com.database;

public enum LogicalType {
    AND,
    OR
}
