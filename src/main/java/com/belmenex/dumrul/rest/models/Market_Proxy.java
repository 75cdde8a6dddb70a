/*
 * Reads and writes single columns of the markets row tied to one Market through that entity's _id,
 * for the description, descriptionEn and marketCode columns. Each getter opens a cursor with a
 * parameterized SELECT, reads one column and closes it. Each setter only stores an UPDATE string
 * in the queries map, and applyChanges runs the stored statements through the entity's DBStorage
 * and then clears the map. Writes made through setters therefore wait for applyChanges, while
 * reads always see the table as it is.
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
public class Market_Proxy extends DatabaseProxy {
    private Market market;

    /**
     * One pending statement per column name, so repeated sets of a column before applyChanges
     * collapse to the last one.
     */
    private ConcurrentHashMap<String, String> queries;
    private String tableName;

    private DBStorage dbStorage;

    public Market_Proxy(Market market) {
        this.market = market;
        queries = new ConcurrentHashMap<>();
        tableName = "markets";
    }

    /**
     * Example: [x, y] becomes "x||y", a one-element list has no separator, and an empty list gives
     * "".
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

        // Splits on the literal two-character "||"; a null string gives null rather than an empty
        // list.
        return Arrays.asList(string.split("\\|\\|"));
    }

    @Override
    public void applyChanges() {
        // Statements leave the map in whatever order its values view gives, but each one sets a
        // different column of the same row.
        market.getDbStorage().execSQLQueries(queries.values());

        queries.clear();
    }

    @Override
    public Object getContentValues() {
        // Gathers _id and all three columns through the entity's getters, which fall back to
        // database reads for fields that are still null.
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", market.get_id());
        contentValues.put("marketCode", market.getMarketCode());
        contentValues.put("description", market.getDescription());
        contentValues.put("descriptionEn", market.getDescriptionEn());

        return contentValues;
    }

    public String getDescription() {
        if (market.getDbStorage() == null){
            return null;
        }

        Cursor cursor = market.getDbStorage().execRawQuery("Select description from markets WHERE _id = ?", new String[]{market.get_id()});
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

    public String getDescriptionEn() {
        if (market.getDbStorage() == null){
            return null;
        }

        Cursor cursor = market.getDbStorage().execRawQuery("Select descriptionEn from markets WHERE _id = ?", new String[]{market.get_id()});
        // Both an absent row and a NULL descriptionEn return null, and the cursor is closed before
        // either return.
        if (cursor.getCount() > 0) {
            String value = null;
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("descriptionEn");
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
        if (market.getDbStorage() == null){
            return null;
        }

        Cursor cursor = market.getDbStorage().execRawQuery("Select marketCode from markets WHERE _id = ?", new String[]{market.get_id()});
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

    @Override
    public Object getPrivateKeyValue() {
        // The key column is marketCode, and its value is read through the entity so a cached code
        // is used without a query.
        return market.getMarketCode();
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
        // Unstored objects get no queued statement, so their new values live only in the entity's
        // fields.
        if (!market.isStoredObject()) {
            return;
        }

        String query;
        if (description == null){
            query = String.format("UPDATE markets SET description =  NULL WHERE _id = '%s'", market.get_id());
        } else {
            // single quotes are doubled so the value stays inside the SQL literal
            query = String.format("UPDATE markets SET description =  '%s' WHERE _id = '%s'", description.replace("'", "''"), market.get_id());
        }

        queries.put("description", query);
    }

    public void setDescriptionEn(String descriptionEn) {
        if (!market.isStoredObject()) {
            return;
        }

        String query;
        if (descriptionEn == null){
            query = String.format("UPDATE markets SET descriptionEn =  NULL WHERE _id = '%s'", market.get_id());
        } else {
            query = String.format("UPDATE markets SET descriptionEn =  '%s' WHERE _id = '%s'", descriptionEn.replace("'", "''"), market.get_id());
        }

        queries.put("descriptionEn", query);
    }

    public void setMarketCode(String marketCode) {
        if (!market.isStoredObject()) {
            return;
        }

        String query;
        if (marketCode == null){
            query = String.format("UPDATE markets SET marketCode =  NULL WHERE _id = '%s'", market.get_id());
        } else {
            // The WHERE clause matches on _id, so changing marketCode still updates the same row.
            query = String.format("UPDATE markets SET marketCode =  '%s' WHERE _id = '%s'", marketCode.replace("'", "''"), market.get_id());
        }

        queries.put("marketCode", query);
    }


}
