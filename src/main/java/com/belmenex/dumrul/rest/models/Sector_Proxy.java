/*
 * Keeps one Sector's row in the sectors table in step with the object. Each read runs a fresh
 * query for one column of the row whose _id matches the sector's, and returns null when there is
 * no storage, no row or a NULL value. Each setter instead builds an UPDATE statement and parks it
 * in a map keyed by column. Nothing reaches the database until applyChanges hands the pending
 * statements to the sector's storage and empties the map.
 */
package com.belmenex.dumrul.rest.models;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Keep;

import com.evrozo.mobile.framework.data.storage.DBStorage;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import mobile.evrozo.com.database.DatabaseProxy;

@Keep
public class Sector_Proxy extends DatabaseProxy {
    private Sector sector;
    private DBStorage dbStorage;
    /**
     * Pending UPDATE statements keyed by column name, so setting one column twice keeps only the
     * later statement.
     */
    private ConcurrentHashMap<String, String> queries;
    private String tableName;

    public Sector_Proxy(Sector aSector) {
        sector = aSector;
        queries = new ConcurrentHashMap<>();
        tableName = "sectors";
    }

    /**
     * Joins the items' toString values with "||" between them, so [a, b, c] becomes "a||b||c"; a
     * null list gives null.
     */
    private String getListAsString(List aList) {
        if(aList == null) {
            return null;
        }
        String returnList = "";
        for(int i=0; i<aList.size(); i++) {
            String listItem = aList.get(i).toString();
            returnList +=  listItem;
            if (i < aList.size() - 1) {
                returnList += "||";
            }
        }

        return returnList;
    }

    /**
     * The pipes are escaped because split takes a regex, so "a||b" becomes [a, b]; the list from
     * Arrays.asList is fixed-size, and split drops trailing empty pieces.
     */
    private List getStringAsList(String aString) {
        if(aString == null) {
            return null;
        }
        List returnList = Arrays.asList(aString.split("\\|\\|"));
        return returnList;
    }

    @Override
    public void applyChanges() {
        // ConcurrentHashMap keeps no insertion order, so statements for different columns may run
        // in any order; clearing afterwards stops the same updates from running again on the next
        // call.
        sector.getDbStorage().execSQLQueries(queries.values());
        queries.clear();
    }

@Override
    public Object getContentValues() {

        // All four columns, including _id, come from the sector object's fields, not from the
        // database.
        ContentValues initialValues = new ContentValues();
        initialValues.put("_id", sector.get_id());
        initialValues.put("sectorId", sector.getSectorId());
        initialValues.put("sectorCode", sector.getSectorCode());
        initialValues.put("description", sector.getDescription());
        return initialValues;
    }

    public String getDescription() {
        DBStorage storageInstance = sector.getDbStorage();

if (storageInstance == null) {
            return null;
        }

        String retVal = null;
        Cursor cursor = sector.getDbStorage().execRawQuery("Select description from sectors WHERE _id = ?", new String[] {sector.get_id()});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex("description");
            // A NULL column leaves retVal null, so a stored NULL and a missing row both come back
            // as null.
            if (!cursor.isNull(index)) {
                retVal = cursor.getString(index);
            }
            cursor.close();
        } else {
            cursor.close();
            return null;
        }
        return retVal;
    }

    /**
     * Returns sectorId to pair with getPrivateKey, while the reads and writes here still find the
     * row by _id.
     */
    @Override
    public Object getPrivateKeyValue() {
        return sector.getSectorId();
    }

    public String getSectorCode() {
        DBStorage storageInstance = sector.getDbStorage();

if (storageInstance == null) {
            return null;
        }

        String retVal = null;
        Cursor cursor = sector.getDbStorage().execRawQuery("Select sectorCode from sectors WHERE _id = ?", new String[] {sector.get_id()});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex("sectorCode");
            if (!cursor.isNull(index)) {
                retVal = cursor.getString(index);
            }
            cursor.close();
        } else {
            cursor.close();
            return null;
        }
        return retVal;
    }

    public Integer getSectorId() {
        DBStorage storageInstance = sector.getDbStorage();

if (storageInstance == null) {
            return null;
        }

        Integer retVal = null;
        Cursor cursor = sector.getDbStorage().execRawQuery("Select sectorId from sectors WHERE _id = ?", new String[] {sector.get_id()});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex("sectorId");
            if (!cursor.isNull(index)) {
                retVal = cursor.getInt(index);
            }
            cursor.close();
        } else {
            cursor.close();
            return null;
        }
        return retVal;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    public void setDescription(String aDescription) {
        // An object with no stored row gets no queued statement.
        if (!sector.isStoredObject())
            return ;

        String queryStr;
        if (aDescription == null) {
            queryStr = String.format("UPDATE sectors SET description =  NULL WHERE _id = '%s'", sector.get_id());
        } else {
            // Double single quotes so the value stays inside the SQL string literal
            queryStr = String.format("UPDATE sectors SET description =  '%s' WHERE _id = '%s'", aDescription.replace("'", "''"), sector.get_id());
        }
        // Example: setDescription("a") then setDescription("b") leaves only the "b" statement
        // queued.
        queries.put("description", queryStr);
    }

    public void setSectorCode(String aSectorCode) {
        if (!sector.isStoredObject())
            return ;

        String queryStr;
        if (aSectorCode == null) {
            queryStr = String.format("UPDATE sectors SET sectorCode =  NULL WHERE _id = '%s'", sector.get_id());
        } else {
            // Double single quotes so the value stays inside the SQL string literal
            queryStr = String.format("UPDATE sectors SET sectorCode =  '%s' WHERE _id = '%s'", aSectorCode.replace("'", "''"), sector.get_id());
        }
        queries.put("sectorCode", queryStr);
    }

    public void setSectorId(Integer aSectorId) {
        if (!sector.isStoredObject())
            return ;

        String queryStr;
        // %s prints the Integer as text, so 7 gives "sectorId =  7" and null gives "sectorId =
        // null", which SQL reads as NULL, so no separate null branch is needed.
        queryStr = String.format("UPDATE sectors SET sectorId =  %s WHERE _id = '%s'", aSectorId, sector.get_id());
        queries.put("sectorId", queryStr);
    }

    @Override
    public String getPrivateKey() {
        return "sectorId";
    }

}
