/*
 * Reads and writes single columns of the market_viop row that belongs to one MarketViop, found by
 * that entity's _id. Getters run a parameterized SELECT on every call. Setters do not touch the
 * database: they build an UPDATE string and park it in the queries map under its column name.
 * applyChanges sends all parked statements through the entity's DBStorage and empties the map, so
 * changes made through setters persist only after it runs.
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
public class MarketViop_Proxy extends DatabaseProxy {
    private MarketViop marketviop;

    /**
     * Pending UPDATE statements keyed by column name; setting the same column twice keeps only the
     * latest statement.
     */
    private ConcurrentHashMap<String, String> queries;
    private String tableName;

    private DBStorage dbStorage;

    public MarketViop_Proxy(MarketViop marketviop) {
        this.marketviop = marketviop;
        queries = new ConcurrentHashMap<>();
        tableName = "market_viop";
    }

    /**
     * Joins the elements' toString values with "||" between them, e.g. [a, b, c] gives "a||b||c";
     * an empty list gives "" and null gives null.
     */
    private String getListAsString(List list){
        if (list == null){
            return null;
        }
        String value = "";
        for (int i=0; i < list.size(); i++) {
            value += list.get(i).toString();
            if (i < list.size()-1)
                value += "||";
        }

        return value;
    }

    private List getStringAsList(String string){
        if (string == null){
            return null;
        }

        // The pipes are escaped because split takes a regex; "a||b" yields [a, b], trailing empty
        // pieces are dropped so "a||" yields [a], and the list from Arrays.asList is fixed-size.
        return Arrays.asList(string.split("\\|\\|"));
    }

    @Override
    public void applyChanges() {
        // getDbStorage is used here without the null check the getters make; the map is cleared
        // only after the call returns, so an exception leaves the statements queued.
        marketviop.getDbStorage().execSQLQueries(queries.values());

        queries.clear();
    }

    @Override
    public Object getContentValues() {
        // Each value comes from the entity's getters, so a field that is still null triggers a
        // read of the stored row before it is put.
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", marketviop.get_id());
        contentValues.put("marketCode", marketviop.getMarketCode());
        contentValues.put("description", marketviop.getDescription());
        contentValues.put("marketId", marketviop.getMarketId());

        return contentValues;
    }

    public String getDescription() {
        if (marketviop.getDbStorage() == null){
            return null;
        }

        Cursor cursor = marketviop.getDbStorage().execRawQuery("Select description from market_viop WHERE _id = ?", new String[]{marketviop.get_id()});
        // No matching row and a NULL column both yield null; the cursor is closed on either path.
        if (cursor.getCount() > 0) {
            String value = null;
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("description");
            if (!cursor.isNull(columnIndex)){
                 value = cursor.getString(columnIndex);
            }
            cursor.close();
            return value;
        }

        cursor.close();
        return null;
    }

    public String getMarketCode() {
        if (marketviop.getDbStorage() == null){
            return null;
        }

        Cursor cursor = marketviop.getDbStorage().execRawQuery("Select marketCode from market_viop WHERE _id = ?", new String[]{marketviop.get_id()});
        if (cursor.getCount() > 0) {
            String value = null;
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("marketCode");
            if (!cursor.isNull(columnIndex)){
                 value = cursor.getString(columnIndex);
            }
            cursor.close();
            return value;
        }

        cursor.close();
        return null;
    }

    public Integer getMarketId() {
        if (marketviop.getDbStorage() == null){
            return null;
        }

        Cursor cursor = marketviop.getDbStorage().execRawQuery("Select marketId from market_viop WHERE _id = ?", new String[]{marketviop.get_id()});
        if (cursor.getCount() > 0) {
            Integer value = null;
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("marketId");
            if (!cursor.isNull(columnIndex)){
                 // The isNull check keeps a NULL column as null instead of letting getInt read it
                 // as 0.
                 value = cursor.getInt(columnIndex);
            }
            cursor.close();
            return value;
        }

        cursor.close();
        return null;
    }

    @Override
    public Object getPrivateKeyValue() {
        // The unique marketCode column is the key, with its value taken from the entity's cached
        // getter.
        return marketviop.getMarketCode();
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public String getPrivateKey() {
        return "marketCode";
    }

    public void setDescription(String description) {
        // For an object not yet in storage nothing is queued, and only the entity's field holds
        // the value.
        if (!marketviop.isStoredObject()) {
            return;
        }

        String query;
        if (description == null){
            query = String.format("UPDATE market_viop SET description =  NULL WHERE _id = '%s'", marketviop.get_id());
        } else {
            // single quotes are doubled so the value stays inside the SQL literal
            query = String.format("UPDATE market_viop SET description =  '%s' WHERE _id = '%s'", description.replace("'", "''"), marketviop.get_id());
        }

        queries.put("description", query);
    }

    public void setMarketCode(String marketCode) {
        if (!marketviop.isStoredObject()) {
            return;
        }

        String query;
        if (marketCode == null){
            query = String.format("UPDATE market_viop SET marketCode =  NULL WHERE _id = '%s'", marketviop.get_id());
        } else {
            query = String.format("UPDATE market_viop SET marketCode =  '%s' WHERE _id = '%s'", marketCode.replace("'", "''"), marketviop.get_id());
        }

        queries.put("marketCode", query);
    }

    public void setMarketId(Integer marketId) {
        if (!marketviop.isStoredObject()) {
            return;
        }

        // The number is written unquoted; a null marketId formats as the text null, giving "SET
        // marketId =  null", which SQL reads as NULL.
        String query = String.format("UPDATE market_viop SET marketId =  %s WHERE _id = '%s'", marketId, marketviop.get_id());

        queries.put("marketId", query);
    }


}
