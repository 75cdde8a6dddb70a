/*
 * Reads and writes single columns of the members row tied to one Member by its _id, covering
 * description, memberCode, shortName and type. Getters query the row on every call through the
 * entity's DBStorage and return null when there is no storage, no row or a NULL value. Setters
 * queue an UPDATE per column in the queries map and do nothing for objects not yet stored.
 * applyChanges runs the queue through the entity's storage and clears it, so it must follow the
 * setters for writes to persist.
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
public class Member_Proxy extends DatabaseProxy {
    private Member member;

    /**
     * Keyed by column name, so the second of two setShortName calls before applyChanges replaces
     * the first.
     */
    private ConcurrentHashMap<String, String> queries;
    private String tableName;

    private DBStorage dbStorage;

    public Member_Proxy(Member member) {
        this.member = member;
        queries = new ConcurrentHashMap<>();
        tableName = "members";
    }

    /**
     * Turns a list into one string with "||" between items, e.g. [1, 2] gives "1||2"; null stays
     * null.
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

        // The regex escapes the pipes; "p||q" gives [p, q], and the fixed-size list from
        // Arrays.asList does not allow add or remove.
        return Arrays.asList(string.split("\\|\\|"));
    }

    @Override
    public void applyChanges() {
        // Unlike the getters this does not check for a null storage; the map is emptied only once
        // the call returns.
        member.getDbStorage().execSQLQueries(queries.values());

        queries.clear();
    }

    @Override
    public Object getContentValues() {
        // Column values come from the entity's getters, so uncached fields are read from the
        // stored row first.
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", member.get_id());
        contentValues.put("description", member.getDescription());
        contentValues.put("type", member.getType());
        contentValues.put("memberCode", member.getMemberCode());
        contentValues.put("shortName", member.getShortName());

        return contentValues;
    }

    public String getDescription() {
        if (member.getDbStorage() == null){
            return null;
        }

        Cursor cursor = member.getDbStorage().execRawQuery("Select description from members WHERE _id = ?", new String[]{member.get_id()});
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

    public String getMemberCode() {
        if (member.getDbStorage() == null){
            return null;
        }

        Cursor cursor = member.getDbStorage().execRawQuery("Select memberCode from members WHERE _id = ?", new String[]{member.get_id()});
        // An empty cursor means no row has this _id and gives null, the same as a NULL memberCode.
        if (cursor.getCount() > 0) {
            String value = null;
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("memberCode");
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
        // memberCode is the unique column and serves as the key, read through the entity's cache.
        return member.getMemberCode();
    }

    public String getShortName() {
        if (member.getDbStorage() == null){
            return null;
        }

        Cursor cursor = member.getDbStorage().execRawQuery("Select shortName from members WHERE _id = ?", new String[]{member.get_id()});
        if (cursor.getCount() > 0) {
            String value = null;
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("shortName");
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
    public String getTableName() {
        return tableName;
    }

    public String getType() {
        if (member.getDbStorage() == null){
            return null;
        }

        Cursor cursor = member.getDbStorage().execRawQuery("Select type from members WHERE _id = ?", new String[]{member.get_id()});
        if (cursor.getCount() > 0) {
            String value = null;
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("type");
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
    public String getPrivateKey() {
        return "memberCode";
    }

    public void setDescription(String description) {
        // Only stored objects queue statements; for others the entity's field holds the value
        // alone.
        if (!member.isStoredObject()) {
            return;
        }

        String query;
        if (description == null){
            query = String.format("UPDATE members SET description =  NULL WHERE _id = '%s'", member.get_id());
        } else {
            // single quotes are doubled so the value stays inside the SQL literal
            query = String.format("UPDATE members SET description =  '%s' WHERE _id = '%s'", description.replace("'", "''"), member.get_id());
        }

        queries.put("description", query);
    }

    public void setMemberCode(String memberCode) {
        if (!member.isStoredObject()) {
            return;
        }

        String query;
        // A null value is written as the SQL keyword NULL, not as a quoted string.
        if (memberCode == null){
            query = String.format("UPDATE members SET memberCode =  NULL WHERE _id = '%s'", member.get_id());
        } else {
            query = String.format("UPDATE members SET memberCode =  '%s' WHERE _id = '%s'", memberCode.replace("'", "''"), member.get_id());
        }

        queries.put("memberCode", query);
    }

    public void setShortName(String shortName) {
        if (!member.isStoredObject()) {
            return;
        }

        String query;
        if (shortName == null){
            query = String.format("UPDATE members SET shortName =  NULL WHERE _id = '%s'", member.get_id());
        } else {
            query = String.format("UPDATE members SET shortName =  '%s' WHERE _id = '%s'", shortName.replace("'", "''"), member.get_id());
        }

        queries.put("shortName", query);
    }

    public void setType(String type) {
        if (!member.isStoredObject()) {
            return;
        }

        String query;
        if (type == null){
            query = String.format("UPDATE members SET type =  NULL WHERE _id = '%s'", member.get_id());
        } else {
            // Example: a type of O'X is written as 'O''X'.
            query = String.format("UPDATE members SET type =  '%s' WHERE _id = '%s'", type.replace("'", "''"), member.get_id());
        }

        queries.put("type", query);
    }


}
