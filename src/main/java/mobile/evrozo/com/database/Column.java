/*
 * Field annotation giving a column name, data type, nullability and uniqueness; the remaining
 * elements default to empty strings or an empty operator array.
 */
package mobile.evrozo.com.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention lets reflection read these values.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name();

    DataType dataType() default DataType.TEXT;

    boolean nullable() default true;

    boolean isUnique() default false;

    String otherTableName() default "";

    String otherColumnName() default "";

    String currentColumnName() default "";

    String sqlQuery() default "";

    LogicalType[] otherLogicalType() default {};

    String otherWhereColumnName() default "";
}
