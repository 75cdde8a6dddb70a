/*
 * Database access for one Configs entity. Getters run a SELECT on the configs table by the
 * entity's _id. Setters build UPDATE statements and keep them in a map keyed by column, and
 * applyChanges sends the queued statements to the entity's DBStorage and empties the map. Because
 * the map is keyed by column, setting the same column twice before applyChanges keeps only the
 * last UPDATE. The primary-key methods name key as the identifying column.
 */
package com.belmenex.dumrul.db;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Keep;

import com.evrozo.mobile.framework.data.storage.DBStorage;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import mobile.evrozo.com.database.DatabaseProxy;

@Keep
public class Configs_Proxy extends DatabaseProxy {

	private DBStorage dbStorage;

	private ConcurrentHashMap<String,String> queries;

	private Configs configs;

    private String tableName;

	public Configs_Proxy(Configs Configs){
		this.configs = Configs;
		this.queries = new ConcurrentHashMap<>();
        this.tableName = "configs";
	}

    /**
     * Joins each element's toString with "||", so [a, b] becomes "a||b". An empty list gives an
     * empty string, and null stays null.
     */
    private String getListAsString(List list){
		if(list == null){
			return null;
		}
		String result = "";
		for(int i = 0; i < list.size(); ++i){
			result += list.get(i).toString();
			if(i < list.size() - 1){
				result += "||";
			}
		}
		return result;
	}

	private List getStringAsList(String list){
		if(list == null){
			return null;
		}
		// The pipes are escaped because split takes a regex, so "a||b" splits back to [a, b];
		// Arrays.asList returns a fixed-size list.
		return Arrays.asList(list.split("\\|\\|"));
	}

	@Override
    public void applyChanges(){
		// values() has no defined order, so the key and value UPDATEs may run in either order;
		// they touch different columns.
		this.configs.getDbStorage().execSQLQueries(this.queries.values());

		// Clearing afterwards stops the same statements from running again on the next
		// applyChanges.
		this.queries.clear();
	}

	@Override
    public Object getContentValues() {
        ContentValues contentValues = new ContentValues();
		contentValues.put("_id", this.configs.get_id());
		contentValues.put("key", this.configs.getKey());
		contentValues.put("value", this.configs.getValue());
        return contentValues;
    }

	public String getKey(){
		// Without a storage the entity is not attached to a database, so null is returned and no
		// query is run.
		if(this.configs.getDbStorage() == null){
			return null;
		}
		Cursor c = this.configs.getDbStorage().execRawQuery("Select key from configs WHERE _id = ?", new String[]{this.configs.get_id()});
		// No row for this _id also yields null; the cursor is closed on both paths.
		if(c.getCount() > 0){
			c.moveToFirst();
			String columnName = "key";
			int columnIndex = c.getColumnIndex(columnName);
			String resultString = null;
			// A SQL NULL in the column is returned as Java null rather than read as a string.
			if(!c.isNull(columnIndex)){
				resultString = c.getString(columnIndex);
			}
			c.close();
			return resultString;
		}
		c.close();
		return null;
    }

	@Override
	public Object getPrivateKeyValue() {
        return this.configs.getKey();
    }

	@Override
	public String getPrivateKey() {
		return "key";
    }

	@Override
	public String getTableName() {
        return this.tableName;
    }

	public String getValue(){
		if(this.configs.getDbStorage() == null){
			return null;
		}
		Cursor c = this.configs.getDbStorage().execRawQuery("Select value from configs WHERE _id = ?", new String[]{this.configs.get_id()});
		if(c.getCount() > 0){
			c.moveToFirst();
			String columnName = "value";
			int columnIndex = c.getColumnIndex(columnName);
			String resultString = null;
			if(!c.isNull(columnIndex)){
				resultString = c.getString(columnIndex);
			}
			c.close();
			return resultString;
		}
		c.close();
		return null;
    }

	public void setKey(String key){
		// An entity not yet stored queues nothing; the new value is kept only in the Configs
		// field, which getContentValues reads.
		if(!this.configs.isStoredObject()){
			return;
		}
		String query = null;
		if(key == null){
			query = String.format("UPDATE configs SET key =  NULL WHERE _id = '%s'", this.configs.get_id());
		}
		else{
			// single quotes are doubled so the value stays inside the SQL literal
			query = String.format("UPDATE configs SET key =  '%s' WHERE _id = '%s'", key.replace("'", "''"), this.configs.get_id());
		}
		// A later put for the same column replaces the earlier statement, so only the last value
		// set is written.
		this.queries.put("key",query);
    }

	public void setValue(String value){
		if(!this.configs.isStoredObject()){
			return;
		}
		String query = null;
		if(value == null){
			query = String.format("UPDATE configs SET value =  NULL WHERE _id = '%s'", this.configs.get_id());
		}
		else{
			// single quotes are doubled so the value stays inside the SQL literal
			query = String.format("UPDATE configs SET value =  '%s' WHERE _id = '%s'", value.replace("'", "''"), this.configs.get_id());
		}
		// Same per-column replacement as setKey: only the last setValue before applyChanges
		// reaches the database.
		this.queries.put("value",query);
    }
}
