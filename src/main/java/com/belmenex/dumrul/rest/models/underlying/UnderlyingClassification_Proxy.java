/*
 * Database side of an UnderlyingClassification: it reads single columns of the entity's row with
 * parameterised SELECTs on _id, builds UPDATE statements for changed columns, and turns the row
 * into ContentValues. Updates wait in a map keyed by column name until applyChanges hands them to
 * the entity's storage and empties the map. String lists are stored as one text column joined with
 * || and split back on read.
 */
package com.belmenex.dumrul.rest.models.underlying;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Keep;

import com.evrozo.mobile.framework.data.storage.DBStorage;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import mobile.evrozo.com.database.DatabaseProxy;

@Keep
public class UnderlyingClassification_Proxy extends DatabaseProxy {
    /**
     * Pending UPDATE statements keyed by column name, so setting the same column twice before
     * applyChanges keeps only the last statement.
     */
    private ConcurrentHashMap<String, String> queries;
    private UnderlyingClassification underlyingclassification;
    private DBStorage dbStorage;
    private String tableName;

    public UnderlyingClassification_Proxy(UnderlyingClassification underlyingclassification) {
        this.underlyingclassification = underlyingclassification;
        queries = new ConcurrentHashMap<>();
        // Matches the @Table name on the entity and the table named in the SQL strings below.
        tableName ="underlying_classification" ;
    }

    // Joins the list items with the "||" separator
    private String getListAsString(List list) {
        if (list == null) {
            return null;
        }
        // Example: ["A", "B"] gives "A||B", a one-item list gives that item alone, and an empty
        // list gives the empty string.
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            str += list.get(i).toString();

            if (i < list.size() - 1) {
                str += "||";
            }
        }
        return str;
    }

    /**
     * Reverses getListAsString: null stays null, the empty string gives an empty list, and "A||B"
     * gives ["A", "B"]. Arrays.asList returns a fixed-size list, so callers cannot add or remove
     * items.
     */
    private List getStringAsList(String str) {
        if (str == null) {
            return null;
        }
        if (str.isEmpty()) {
            return Arrays.asList();
        }

        // The pipes are escaped because split takes a regular expression, where a bare | means
        // alternation.
        return Arrays.asList(str.split("\\|\\|"));
    }

    @Override
    public void applyChanges() {
        // Statements run in the map's iteration order, not the order of the setter calls; each
        // touches a different column of the same row, so the result does not depend on that order.
        underlyingclassification.getDbStorage().execSQLQueries(queries.values());
        // If execSQLQueries throws, this line is not reached and the statements stay queued.
        queries.clear();
    }

    @Override
    public Object getContentValues() {
        // Values come from the entity's getters, so a field still null in memory is first looked
        // up in the database.
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", underlyingclassification.get_id());
        contentValues.put("description", underlyingclassification.getDescription());
        contentValues.put("descriptionEn", underlyingclassification.getDescriptionEn());
        contentValues.put("uid", underlyingclassification.getUid());
        // A null list is stored as NULL; otherwise the joined string is stored.
        contentValues.put("underlyingList", getListAsString(underlyingclassification.getUnderlyingList()));

        return contentValues;
    }

    public String getDescription() {
        String columnValue = null;
        // With no storage there is nothing to query; null is also returned for a missing row or a
        // NULL column, and the cursor is closed on both paths below.
        if (underlyingclassification.getDbStorage() == null) {
            return null;
        }
        Cursor cursor = underlyingclassification.getDbStorage().execRawQuery("Select description from underlying_classification WHERE _id = ?", new String[]{underlyingclassification.get_id()});
        // Only the first matching row is read.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int nameIndex = cursor.getColumnIndex("description");
            if (!cursor.isNull(nameIndex)) {
                columnValue = cursor.getString(nameIndex);
            }
            cursor.close();
            return columnValue;
        }
        cursor.close();
        return null;
    }

    public String getDescriptionEn() {
        String columnValue = null;
        if (underlyingclassification.getDbStorage() == null) {
            return null;
        }
        Cursor cursor = underlyingclassification.getDbStorage().execRawQuery("Select descriptionEn from underlying_classification WHERE _id = ?", new String[]{underlyingclassification.get_id()});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int nameIndex = cursor.getColumnIndex("descriptionEn");
            if (!cursor.isNull(nameIndex)) {
                columnValue = cursor.getString(nameIndex);
            }
            cursor.close();
            return columnValue;
        }
        cursor.close();
        return null;
    }

    @Override
    public Object getPrivateKeyValue() {
        // Goes through the entity getter, so a null uid field triggers a database read.
        return underlyingclassification.getUid();
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    public String getUid() {
        String columnValue = null;
        if (underlyingclassification.getDbStorage() == null) {
            return null;
        }
        Cursor cursor = underlyingclassification.getDbStorage().execRawQuery("Select uid from underlying_classification WHERE _id = ?", new String[]{underlyingclassification.get_id()});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int nameIndex = cursor.getColumnIndex("uid");
            if (!cursor.isNull(nameIndex)) {
                columnValue = cursor.getString(nameIndex);
            }
            cursor.close();
            return columnValue;
        }
        cursor.close();
        return null;
    }

    public List<String> getUnderlyingList() {
        String columnValue = null;
        if (underlyingclassification.getDbStorage() == null) {
            return null;
        }
        Cursor cursor = underlyingclassification.getDbStorage().execRawQuery("Select underlyingList from underlying_classification WHERE _id = ?", new String[]{underlyingclassification.get_id()});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int nameIndex = cursor.getColumnIndex("underlyingList");
            if (!cursor.isNull(nameIndex)) {
                columnValue = cursor.getString(nameIndex);
            }
            cursor.close();
            // A NULL column gives null, while an empty string gives an empty list.
            return getStringAsList(columnValue);
        }
        cursor.close();
        return null;
    }

    public void setDescription(String description) {
        // An object not yet stored has no row to update, so no statement is queued; the entity
        // still keeps the value in its field.
        if (!underlyingclassification.isStoredObject()) {
            return;
        }

        String query;
        // A null value is written as SQL NULL, not as the text null.
        if (description == null) {
            query = String.format("UPDATE underlying_classification SET description =  NULL WHERE _id = '%s'", underlyingclassification.get_id());
        } else {
            // Single quotes are doubled so the value stays inside the SQL literal
            query = String.format("UPDATE underlying_classification SET description =  '%s' WHERE _id = '%s'", description.replace("'", "''"), underlyingclassification.get_id());
        }
        queries.put("description", query);
    }

    public void setDescriptionEn(String descriptionEn) {
        if (!underlyingclassification.isStoredObject()) {
            return;
        }

        String query;
        if (descriptionEn == null) {
            query = String.format("UPDATE underlying_classification SET descriptionEn =  NULL WHERE _id = '%s'", underlyingclassification.get_id());
        } else {
            query = String.format("UPDATE underlying_classification SET descriptionEn =  '%s' WHERE _id = '%s'", descriptionEn.replace("'", "''"), underlyingclassification.get_id());
        }
        queries.put("descriptionEn", query);
    }

    public void setUid(String uid) {
        if (!underlyingclassification.isStoredObject()) {
            return;
        }

        String query;
        if (uid == null) {
            query = String.format("UPDATE underlying_classification SET uid =  NULL WHERE _id = '%s'", underlyingclassification.get_id());
        } else {
            query = String.format("UPDATE underlying_classification SET uid =  '%s' WHERE _id = '%s'", uid.replace("'", "''"), underlyingclassification.get_id());
        }
        queries.put("uid", query);
    }

    public void setUnderlyingList(List<String> underlyingList) {
        if (!underlyingclassification.isStoredObject()) {
            return;
        }

        String query;
        if (underlyingList == null) {
            query = String.format("UPDATE underlying_classification SET underlyingList =  NULL WHERE _id = '%s'", underlyingclassification.get_id());
        } else {
            // The list is joined first and the joined string then has its quotes doubled; an empty
            // list writes the empty string, not NULL.
            query = String.format("UPDATE underlying_classification SET underlyingList =  '%s' WHERE _id = '%s'", getListAsString(underlyingList).replace("'", "''"), underlyingclassification.get_id());
        }
        queries.put("underlyingList", query);
    }

    @Override
    public String getPrivateKey() {
        // The key column is uid, the unique column on the entity, while every query here filters
        // on _id.
        return "uid";
    }
}
