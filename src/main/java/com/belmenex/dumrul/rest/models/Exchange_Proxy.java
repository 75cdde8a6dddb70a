/*
 * Database access for one Exchange. Getters run a SELECT on the exchanges table by the entity's
 * _id. Setters build UPDATE statements and keep them per column until applyChanges runs them
 * through the entity's DBStorage and clears them. getContentValues gathers every column into
 * ContentValues. getPrivateKey and getPrivateKeyValue name exchangeCode as the key.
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
public class Exchange_Proxy extends DatabaseProxy {

    /**
     * Owning entity; its _id, storage and stored state drive every query.
     */
    private Exchange exchange;

    private DBStorage dbStorage;

    /**
     * Pending UPDATE per column name, so setting a column twice keeps only the last statement;
     * they run in the map's iteration order, not the order of the set calls.
     */
    private ConcurrentHashMap<String, String> queries;

    private String tableName;

    public Exchange_Proxy(Exchange exchange) {
        this.exchange = exchange;
        this.queries = new ConcurrentHashMap<>();
        this.tableName = "exchanges";
    }

    /**
     * Joins the items' toString with "||", e.g. [a, b, c] gives "a||b||c"; null gives null.
     */
    private String getListAsString(List param) {
        if (param == null)
            return null;

        String newVal = "";
        for (int i = 0; i < param.size(); i++) {
            newVal += param.get(i).toString();
            if (i < param.size() - 1)
                newVal += "||";
        }

        return newVal;
    }

    /**
     * Reverse of getListAsString: "a||b" splits to ["a", "b"], always as strings. Arrays.asList
     * gives a fixed-size list, so add or remove throws.
     */
    private List getStringAsList(String param) {
        if (param == null)
            return null;

        // The pipes are escaped because split takes a regex, where a bare | means alternation.
        String[] splittedValues = param.split("\\|\\|");

        List newList = Arrays.asList(splittedValues);
        return newList;
    }

    /**
     * getDbStorage() must not be null here; clearing afterwards keeps the same statements from
     * running twice.
     */
    public void applyChanges() {
        exchange.getDbStorage().execSQLQueries(queries.values());
        queries.clear();
    }

    /**
     * Reads through the entity getters, so any field still null is loaded from the database first.
     */
    public Object getContentValues() {
        ContentValues cv = new ContentValues();

        cv.put("_id", exchange.get_id());
        cv.put("description", exchange.getDescription());
        cv.put("exchangeId", exchange.getExchangeId());
        cv.put("exchangeCode", exchange.getExchangeCode());

        return cv;
    }

    public String getDescription() {
        // With no storage there is nothing to query, so null is returned.
        if (exchange.getDbStorage() == null) {
            return null;
        }

        String col = null;

        String queryStr = "Select description from exchanges WHERE _id = ?";

        // The _id is bound as a parameter rather than put into the SQL text.
        Cursor cr = exchange.getDbStorage().execRawQuery(queryStr, new String[]{exchange.get_id()});
        // No row for this _id gives null; the cursor is closed on both paths.
        if (cr.getCount() > 0) {
            cr.moveToFirst();

            int colIndex = cr.getColumnIndex("description");
            // A SQL NULL stays null instead of being read as a string.
            if (!cr.isNull(colIndex)) {
                col = cr.getString(colIndex);
            }

            cr.close();
            return col;
        } else {
            cr.close();
            return null;
        }
    }

    public String getExchangeCode() {
        if (exchange.getDbStorage() == null) {
            return null;
        }

        String col = null;

        String queryStr = "Select exchangeCode from exchanges WHERE _id = ?";

        Cursor cr = exchange.getDbStorage().execRawQuery(queryStr, new String[]{exchange.get_id()});
        // Same flow as getDescription: no row or a NULL column gives null, and the cursor is
        // closed either way.
        if (cr.getCount() > 0) {
            cr.moveToFirst();

            int colIndex = cr.getColumnIndex("exchangeCode");
            if (!cr.isNull(colIndex)) {
                col = cr.getString(colIndex);
            }

            cr.close();
            return col;
        } else {
            cr.close();
            return null;
        }
    }

    public Integer getExchangeId() {
        if (exchange.getDbStorage() == null) {
            return null;
        }

        Integer col = null;

        String queryStr = "Select exchangeId from exchanges WHERE _id = ?";

        Cursor cr = exchange.getDbStorage().execRawQuery(queryStr, new String[]{exchange.get_id()});
        if (cr.getCount() > 0) {
            cr.moveToFirst();

            int colIndex = cr.getColumnIndex("exchangeId");
            if (!cr.isNull(colIndex)) {
                // The isNull check keeps a NULL column as null instead of turning it into a
                // number.
                col = cr.getInt(colIndex);
            }

            cr.close();
            return col;
        } else {
            cr.close();
            return null;
        }
    }

    /**
     * Goes through the entity getter, so it may load exchangeCode from the database.
     */
    public Object getPrivateKeyValue() {
        return this.exchange.getExchangeCode();
    }

    public String getPrivateKey() {
        return "exchangeCode";
    }

    public String getTableName() {
        return tableName;
    }

    public void setDescription(final String description) {
        // Unsaved entities queue nothing; the value lives only in the entity's field.
        if (!exchange.isStoredObject()) {
            return;
        }

        String sqlQuery;

        // Null is written as SQL NULL, not as the text 'null'.
        if (description == null) {
            sqlQuery = String.format("UPDATE exchanges SET description =  NULL WHERE _id = '%s'", exchange.get_id());
        } else {
            // single quotes are doubled so the value stays inside the SQL literal
            sqlQuery = String.format("UPDATE exchanges SET description =  '%s' WHERE _id = '%s'", description.replace("'", "''"), exchange.get_id());
        }

        queries.put("description", sqlQuery);
    }

    public void setExchangeCode(final String exchangeCode) {
        if (!exchange.isStoredObject()) {
            return;
        }

        String sqlQuery;

        if (exchangeCode == null) {
            sqlQuery = String.format("UPDATE exchanges SET exchangeCode =  NULL WHERE _id = '%s'", exchange.get_id());
        } else {
            // single quotes are doubled so the value stays inside the SQL literal
            sqlQuery = String.format("UPDATE exchanges SET exchangeCode =  '%s' WHERE _id = '%s'", exchangeCode.replace("'", "''"), exchange.get_id());
        }

        queries.put("exchangeCode", sqlQuery);
    }

    public void setExchangeId(final Integer exchangeId) {
        if (!exchange.isStoredObject()) {
            return;
        }

        String sqlQuery;

        // The Integer is formatted with %s, so 5 gives "exchangeId = 5" and null gives "exchangeId
        // = null", which SQL stores as NULL.
        sqlQuery = String.format("UPDATE exchanges SET exchangeId =  %s WHERE _id = '%s'", exchangeId, exchange.get_id());

        queries.put("exchangeId", sqlQuery);
    }

}
