/*
 * Backs one mak_symbol row with database access column by column. Each getter runs its own
 * single-column SELECT on the row whose _id matches the wrapped object's id. Each setter only
 * builds an UPDATE statement and stores it in a map keyed by column name. Nothing is written until
 * applyChanges passes every stored statement to the wrapped object's DBStorage in one call and
 * then empties the map, so getters keep returning the stored values until then. getContentValues,
 * getTableName, getPrivateKey and getPrivateKeyValue override DatabaseProxy hooks and report the
 * full column set, the table and the key for this object.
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

/**
 * Keep tells the Android code shrinker to retain this class and its name.
 */
@Keep
/*
    Proxy class for getting lazy loading on get methods of each property of the related class...
 */
public class MAKSymbol_Proxy extends DatabaseProxy {

    /**
     * The wrapped model object. Every query takes its _id and its storage from here, so it must be
     * non-null before any getter, setter or applyChanges call.
     */
    private MAKSymbol maksymbol;
    private DBStorage dbStorage;
    /**
     * Pending UPDATE statements keyed by column name, so a later set of the same column replaces
     * the earlier one. Calling setFraction(2) and then setFraction(3) leaves a single entry,
     * holding the statement with 3. Puts from different threads go into the concurrent map without
     * extra locking.
     */
    private ConcurrentHashMap<String, String> queries;
    /**
     * The fixed table name is concatenated straight into every SQL string, and in the setters into
     * the String.format pattern itself, so it must stay free of quotes and percent signs.
     */
    private String tableName;

    /**
     * Starts with an empty pending-update map and the mak_symbol table name. No query runs at
     * construction.
     */
    public MAKSymbol_Proxy (MAKSymbol maksymbol) {
        this.maksymbol = maksymbol;
        this.queries = new ConcurrentHashMap<>();
        this.tableName = "mak_symbol";
    }

    private String getListAsString (List values) {
        if (values == null)
            return null;

        String listAsString = "";
        for (int i = 0; i < values.size(); i++) {
            listAsString += values.get(i).toString();
            if(i < values.size() - 1)
                listAsString += "||";
        }
        return listAsString;
    }

    private List getStringAsList (String values) {
        if (values == null)
            return null;

        return Arrays.asList(values.split("\\|\\|"));
    }

    // Doubles single quotes so the value can be placed inside a quoted SQL literal.
    private String escapeSqlValue (String value) {
        // Example: O'Neil becomes O''Neil. A null passes through unchanged, so each string setter
        // avoids it by choosing a separate statement with the bare NULL keyword.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Hands every pending statement to the wrapped object's storage in one call. The map's
     * iteration order, not the order of setter calls, decides the sequence. That order has no
     * effect on the result, because each entry updates a different column.
     */
    @Override
    public void applyChanges () {

        maksymbol.getDbStorage().execSQLQueries(queries.values());
        // The map is cleared only after execSQLQueries returns. If that call throws, the clear is
        // skipped and the statements stay queued.
        queries.clear();
    }

    /**
     * Reads actionType from the database on every call, with no caching. Returns null when there
     * is no storage, when no row has this _id, or when the column holds SQL NULL.
     */
    public String getActionType (){

    // Without storage there is nothing to query, so the getter reports null instead of throwing.
    if (maksymbol.getDbStorage() == null)
        return null;

        String actionType = null;
        // The id is bound as a ? argument, so it needs no quoting or escaping here. The setters,
        // by contrast, put the id into the SQL text through escapeSqlValue.
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select actionType from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        // An unknown id gives an empty cursor. Skipping the move and the read keeps the default of
        // null.
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The select has a single column, so the lookup by name finds it at index 0.
            int columnIndex = cursor.getColumnIndex("actionType");
            // Testing isNull first keeps a SQL NULL as a Java null instead of reading it through
            // the typed cursor accessor.
            if (!cursor.isNull(columnIndex))
                actionType = cursor.getString(columnIndex);
        }
        // Runs on both the empty and the found path, so the cursor is released whenever the method
        // returns normally.
        cursor.close();
        return actionType;
    }

    /**
     * Builds a full-row snapshot with one entry per column, keyed by column name, taking each
     * value from the wrapped object's own getters. The keys follow column names, not getter names.
     */
    @Override
    public Object getContentValues(){
        ContentValues cv = new ContentValues();
        // The _id goes in alongside the data columns, so the snapshot identifies its own row.
        cv.put("_id", maksymbol.get_id());
        cv.put("symbolCode", maksymbol.getSymbolCode());
        cv.put("symbolId", maksymbol.getSymbolId());
        cv.put("description", maksymbol.getDescription());
        cv.put("symbolDesc", maksymbol.getSymbolDesc());
        cv.put("fraction", maksymbol.getFraction());
        cv.put("symbolGroup", maksymbol.getSymbolGroup());
        cv.put("symbolType", maksymbol.getSymbolType());
        cv.put("tradeFraction", maksymbol.getTradeFraction());
        cv.put("stockSymbolCode", maksymbol.getStockSymbolCode());
        cv.put("lastTradeDate", maksymbol.getLastTradeDate());
        cv.put("actionType", maksymbol.getActionType());
        cv.put("marketCode", maksymbol.getMarketCode());
        cv.put("sectorCode", maksymbol.getSectorCode());
        cv.put("exchangeCode", maksymbol.getExchangeCode());
        cv.put("sectorId", maksymbol.getSectorId());
        cv.put("exchangeId", maksymbol.getExchangeId());
        cv.put("marketId", maksymbol.getMarketId());
        cv.put("tradeStatus", maksymbol.getTradeStatus());
        cv.put("tradeableStatus", maksymbol.getTradeableStatus());
        cv.put("modifiedAt", maksymbol.getModifiedAt());
        cv.put("deleted", maksymbol.getDeleted());
        // The key is the column name isProxy, although the getter is getProxy. This matches the
        // column that getProxy and setProxy use in their SQL.
        cv.put("isProxy", maksymbol.getProxy());
        cv.put("swapType", maksymbol.getSwapType());
        cv.put("optionType", maksymbol.getOptionType());
        cv.put("issuer", maksymbol.getIssuer());
        cv.put("marketMaker", maksymbol.getMarketMaker());
        cv.put("multiplier", maksymbol.getMultiplier());
        cv.put("ratio", maksymbol.getRatio());
        cv.put("submarketCode", maksymbol.getSubmarketCode());
        cv.put("submarketId", maksymbol.getSubmarketId());
        cv.put("maturity", maksymbol.getMaturity());
        cv.put("underlying", maksymbol.getUnderlying());
        cv.put("strikePrice", maksymbol.getStrikePrice());
        cv.put("multiSession", maksymbol.getMultiSession());
        cv.put("optionClass", maksymbol.getOptionClass());
        cv.put("issuerName", maksymbol.getIssuerName());
        cv.put("marketNameTr", maksymbol.getMarketNameTr());
        cv.put("marketNameEn", maksymbol.getMarketNameEn());
 
        // ContentValues.put accepts null values, so a field the wrapped object returns as null is
        // kept as an explicit null entry rather than left out.
        return cv;
    }

    /**
     * Reads the deleted flag, stored as an integer. Any value above zero counts as true: a stored
     * 1 or 5 gives true, while 0 or a negative number gives false.
     */
    public Boolean getDeleted (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Boolean deleted = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select deleted from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("deleted");
            // getInt on a NULL column reads 0, which would turn "unknown" into false. The check
            // keeps the three states true, false and null.
            if (!cursor.isNull(columnIndex))
                deleted = cursor.getInt(columnIndex) > 0 ? true : false;
        }
        cursor.close();
        return deleted;
    }

    /**
     * Same single-column lookup by _id as getActionType, here for the row's own description
     * column, returning the stored text as it is.
     */
    public String getDescription (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String description = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select description from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("description");
            if (!cursor.isNull(columnIndex))
                description = cursor.getString(columnIndex);
        }
        cursor.close();
        return description;
    }

    /**
     * Returns the stored exchangeCode text, or null for a missing row, missing storage or a NULL
     * column.
     */
    public String getExchangeCode (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String exchangeCode = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select exchangeCode from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("exchangeCode");
            if (!cursor.isNull(columnIndex))
                exchangeCode = cursor.getString(columnIndex);
        }
        cursor.close();
        return exchangeCode;
    }

    /**
     * Reads the exchangeId column with getInt, so the value comes back as a 32-bit Integer.
     */
    public Integer getExchangeId (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Integer exchangeId = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select exchangeId from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("exchangeId");
            // Without this check a NULL column would come back as 0, which callers could not tell
            // apart from a real id of 0.
            if (!cursor.isNull(columnIndex))
                exchangeId = cursor.getInt(columnIndex);
        }
        cursor.close();
        return exchangeId;
    }

    /**
     * The result is a boxed Integer that may be null. Callers must check it before unboxing it
     * into arithmetic, or the unboxing throws.
     */
    public Integer getFraction (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Integer fraction = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select fraction from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("fraction");
            if (!cursor.isNull(columnIndex))
                fraction = cursor.getInt(columnIndex);
        }
        cursor.close();
        return fraction;
    }

    /**
     * Returns the stored issuer text by _id, with the same null rules as the other string getters.
     */
    public String getIssuer (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String issuer = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select issuer from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("issuer");
            if (!cursor.isNull(columnIndex))
                issuer = cursor.getString(columnIndex);
        }
        cursor.close();
        return issuer;
    }

    /**
     * Returns the issuerName column of this row. It is read from mak_symbol itself, not from
     * another table.
     */
    public String getIssuerName (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String issuerName = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select issuerName from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("issuerName");
            if (!cursor.isNull(columnIndex))
                issuerName = cursor.getString(columnIndex);
        }
        cursor.close();
        return issuerName;
    }

    /**
     * The date comes back as the stored text. This getter neither parses it nor checks its format.
     */
    public String getLastTradeDate (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String lastTradeDate = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select lastTradeDate from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("lastTradeDate");
            if (!cursor.isNull(columnIndex))
                lastTradeDate = cursor.getString(columnIndex);
        }
        cursor.close();
        return lastTradeDate;
    }

    /**
     * Returns this row's marketCode. The same column drives getMarketNameEn and getMarketNameTr,
     * which use it to find a row in the markets table.
     */
    public String getMarketCode (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String marketCode = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select marketCode from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("marketCode");
            if (!cursor.isNull(columnIndex))
                marketCode = cursor.getString(columnIndex);
        }
        cursor.close();
        return marketCode;
    }

    /**
     * Reads marketId as an Integer, with null for a NULL column or a missing row.
     */
    public Integer getMarketId (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Integer marketId = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select marketId from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("marketId");
            if (!cursor.isNull(columnIndex))
                marketId = cursor.getInt(columnIndex);
        }
        cursor.close();
        return marketId;
    }

    /**
     * Returns the marketMaker text stored for this _id.
     */
    public String getMarketMaker (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String marketMaker = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select marketMaker from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("marketMaker");
            if (!cursor.isNull(columnIndex))
                marketMaker = cursor.getString(columnIndex);
        }
        cursor.close();
        return marketMaker;
    }

    /**
     * Reads the English market name from the markets table, not from mak_symbol. The subquery
     * fetches this row's marketCode and the outer query matches it. If that code is NULL, the
     * comparison = NULL matches no row, the cursor is empty and the result is null.
     */
    public String getMarketNameEn (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String marketNameEn = null;
        // Only the inner query filters by _id. If several markets rows share the code, moveToFirst
        // takes whichever row the database returns first.
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select descriptionEn from markets WHERE marketCode = (Select marketCode from " + tableName + " WHERE _id = ?)", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The column is descriptionEn, as selected from markets, so the lookup uses that name
            // rather than marketNameEn.
            int columnIndex = cursor.getColumnIndex("descriptionEn");
            if (!cursor.isNull(columnIndex))
                marketNameEn = cursor.getString(columnIndex);
        }
        cursor.close();
        return marketNameEn;
    }

    /**
     * Same join as getMarketNameEn, but it selects the description column of markets, not the
     * description column of this table that getDescription reads.
     */
    public String getMarketNameTr (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String marketNameTr = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select description from markets WHERE marketCode = (Select marketCode from " + tableName + " WHERE _id = ?)", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Here description names the markets column from the outer SELECT. The cursor holds
            // only that one column.
            int columnIndex = cursor.getColumnIndex("description");
            if (!cursor.isNull(columnIndex))
                marketNameTr = cursor.getString(columnIndex);
        }
        cursor.close();
        return marketNameTr;
    }

    /**
     * Returns the maturity column as stored text, without parsing it.
     */
    public String getMaturity (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String maturity = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select maturity from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("maturity");
            if (!cursor.isNull(columnIndex))
                maturity = cursor.getString(columnIndex);
        }
        cursor.close();
        return maturity;
    }

    /**
     * Reads modifiedAt with getDouble, so a value stored as an integer comes back widened. For
     * example, a stored 1700 returns 1700.0.
     */
    public Double getModifiedAt (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Double modifiedAt = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select modifiedAt from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("modifiedAt");
            if (!cursor.isNull(columnIndex))
                modifiedAt = cursor.getDouble(columnIndex);
        }
        cursor.close();
        return modifiedAt;
    }

    /**
     * Reads the multiSession flag with the same rule as getDeleted: above zero gives true, zero or
     * below gives false, and NULL gives null.
     */
    public Boolean getMultiSession (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Boolean multiSession = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select multiSession from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("multiSession");
            if (!cursor.isNull(columnIndex))
                multiSession = cursor.getInt(columnIndex) > 0 ? true : false;
        }
        cursor.close();
        return multiSession;
    }

    /**
     * Returns multiplier as a Double read through getDouble, or null when the column is NULL.
     */
    public Double getMultiplier (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Double multiplier = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select multiplier from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("multiplier");
            if (!cursor.isNull(columnIndex))
                multiplier = cursor.getDouble(columnIndex);
        }
        cursor.close();
        return multiplier;
    }

    /**
     * Returns the optionClass text stored for this _id.
     */
    public String getOptionClass (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String optionClass = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select optionClass from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("optionClass");
            if (!cursor.isNull(columnIndex))
                optionClass = cursor.getString(columnIndex);
        }
        cursor.close();
        return optionClass;
    }

    /**
     * Returns the optionType text stored for this _id.
     */
    public String getOptionType (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String optionType = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select optionType from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("optionType");
            if (!cursor.isNull(columnIndex))
                optionType = cursor.getString(columnIndex);
        }
        cursor.close();
        return optionType;
    }

    /**
     * Returns the wrapped object's symbol code. It pairs with getPrivateKey, which names
     * symbolCode as the key column, and it runs no query of its own.
     */
    @Override
    public Object getPrivateKeyValue () {
        return maksymbol.getSymbolCode();
    }

    /**
     * Reads the isProxy column. The SQL column name keeps the is prefix that the getter name
     * drops.
     */
    public Boolean getProxy (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Boolean proxy = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select isProxy from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("isProxy");
            if (!cursor.isNull(columnIndex))
                proxy = cursor.getInt(columnIndex) > 0 ? true : false;
        }
        cursor.close();
        return proxy;
    }

    /**
     * Returns ratio as a Double, or null for a NULL column or a missing row.
     */
    public Double getRatio (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Double ratio = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select ratio from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("ratio");
            if (!cursor.isNull(columnIndex))
                ratio = cursor.getDouble(columnIndex);
        }
        cursor.close();
        return ratio;
    }

    /**
     * Returns the sectorCode text stored for this _id.
     */
    public String getSectorCode (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String sectorCode = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select sectorCode from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("sectorCode");
            if (!cursor.isNull(columnIndex))
                sectorCode = cursor.getString(columnIndex);
        }
        cursor.close();
        return sectorCode;
    }

    /**
     * Reads sectorId as an Integer through getInt, keeping null for a NULL column.
     */
    public Integer getSectorId (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Integer sectorId = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select sectorId from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("sectorId");
            if (!cursor.isNull(columnIndex))
                sectorId = cursor.getInt(columnIndex);
        }
        cursor.close();
        return sectorId;
    }

    /**
     * Returns the stockSymbolCode text stored for this _id.
     */
    public String getStockSymbolCode (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String stockSymbolCode = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select stockSymbolCode from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("stockSymbolCode");
            if (!cursor.isNull(columnIndex))
                stockSymbolCode = cursor.getString(columnIndex);
        }
        cursor.close();
        return stockSymbolCode;
    }

    /**
     * Returns strikePrice as a Double read through getDouble, or null when the column is NULL.
     */
    public Double getStrikePrice (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Double strikePrice = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select strikePrice from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("strikePrice");
            if (!cursor.isNull(columnIndex))
                strikePrice = cursor.getDouble(columnIndex);
        }
        cursor.close();
        return strikePrice;
    }

    /**
     * Returns the submarketCode text stored for this _id.
     */
    public String getSubmarketCode (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String submarketCode = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select submarketCode from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("submarketCode");
            if (!cursor.isNull(columnIndex))
                submarketCode = cursor.getString(columnIndex);
        }
        cursor.close();
        return submarketCode;
    }

    /**
     * Reads submarketId as an Integer, keeping null for a NULL column.
     */
    public Integer getSubmarketId (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Integer submarketId = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select submarketId from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("submarketId");
            if (!cursor.isNull(columnIndex))
                submarketId = cursor.getInt(columnIndex);
        }
        cursor.close();
        return submarketId;
    }

    /**
     * Returns the swapType text stored for this _id.
     */
    public String getSwapType (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String swapType = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select swapType from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("swapType");
            if (!cursor.isNull(columnIndex))
                swapType = cursor.getString(columnIndex);
        }
        cursor.close();
        return swapType;
    }

    /**
     * Finds the row by _id even though getPrivateKey names symbolCode as the key, so this read
     * works no matter what symbolCode currently holds.
     */
    public String getSymbolCode (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String symbolCode = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select symbolCode from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("symbolCode");
            if (!cursor.isNull(columnIndex))
                symbolCode = cursor.getString(columnIndex);
        }
        cursor.close();
        return symbolCode;
    }

    /**
     * Returns the symbolDesc column, which is separate from the description column.
     */
    public String getSymbolDesc (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String symbolDesc = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select symbolDesc from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("symbolDesc");
            if (!cursor.isNull(columnIndex))
                symbolDesc = cursor.getString(columnIndex);
        }
        cursor.close();
        return symbolDesc;
    }

    /**
     * Returns the symbolGroup text stored for this _id.
     */
    public String getSymbolGroup (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String symbolGroup = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select symbolGroup from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("symbolGroup");
            if (!cursor.isNull(columnIndex))
                symbolGroup = cursor.getString(columnIndex);
        }
        cursor.close();
        return symbolGroup;
    }

    /**
     * Reads symbolId as an Integer. It is a different column from symbolCode, the one named by
     * getPrivateKey.
     */
    public Integer getSymbolId (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Integer symbolId = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select symbolId from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("symbolId");
            if (!cursor.isNull(columnIndex))
                symbolId = cursor.getInt(columnIndex);
        }
        cursor.close();
        return symbolId;
    }

    /**
     * Returns the symbolType text stored for this _id.
     */
    public String getSymbolType (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String symbolType = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select symbolType from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("symbolType");
            if (!cursor.isNull(columnIndex))
                symbolType = cursor.getString(columnIndex);
        }
        cursor.close();
        return symbolType;
    }

    /**
     * Returns the same field that every query here concatenates, so the reported name and the
     * queried table always agree.
     */
    @Override
    public String getTableName() {
        return tableName;
    }

    /**
     * Reads tradeFraction as an Integer, keeping null for a NULL column.
     */
    public Integer getTradeFraction (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Integer tradeFraction = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select tradeFraction from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("tradeFraction");
            if (!cursor.isNull(columnIndex))
                tradeFraction = cursor.getInt(columnIndex);
        }
        cursor.close();
        return tradeFraction;
    }

    /**
     * Reads tradeStatus as an Integer, keeping null for a NULL column.
     */
    public Integer getTradeStatus (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Integer tradeStatus = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select tradeStatus from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("tradeStatus");
            if (!cursor.isNull(columnIndex))
                tradeStatus = cursor.getInt(columnIndex);
        }
        cursor.close();
        return tradeStatus;
    }

    /**
     * Reads tradeableStatus as an Integer. It is a separate column from tradeStatus.
     */
    public Integer getTradeableStatus (){

    if (maksymbol.getDbStorage() == null)
        return null;

        Integer tradeableStatus = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select tradeableStatus from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("tradeableStatus");
            if (!cursor.isNull(columnIndex))
                tradeableStatus = cursor.getInt(columnIndex);
        }
        cursor.close();
        return tradeableStatus;
    }

    /**
     * Returns the underlying text stored for this _id.
     */
    public String getUnderlying (){

    if (maksymbol.getDbStorage() == null)
        return null;

        String underlying = null;
        Cursor cursor = maksymbol.getDbStorage().execRawQuery("Select underlying from " + tableName + " WHERE _id = ?", new String[]{maksymbol.get_id()});
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("underlying");
            if (!cursor.isNull(columnIndex))
                underlying = cursor.getString(columnIndex);
        }
        cursor.close();
        return underlying;
    }

    /**
     * Queues an UPDATE of actionType for this row instead of running it. The database changes only
     * when applyChanges runs, so getActionType keeps returning the old value until then.
     */
    public void setActionType (String actionType){

    // An object that is not yet stored has no row to update, so the call is silently ignored and
    // nothing is queued.
    if (!maksymbol.isStoredObject())
        return;

        String query;

        // A null value needs the bare NULL keyword, because quoting it would store text. Example:
        // actionType X'Y becomes SET actionType = 'X''Y'. Both values are format arguments, not
        // part of the pattern, so a percent sign inside them is harmless.
        if (actionType == null)
            query = String.format("UPDATE " + tableName + " SET actionType =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET actionType =  '%s' WHERE _id = '%s'", escapeSqlValue(actionType), escapeSqlValue(maksymbol.get_id()));

        // Keyed by the column name, so this replaces any earlier pending actionType update.
        queries.put("actionType", query);
    }

    /**
     * Maps the Boolean to SQL as true to 1, false to 0 and null to NULL. This matches getDeleted's
     * "above zero" read, so a value written here and applied reads back as the same Boolean.
     */
    public void setDeleted (Boolean deleted){

    if (!maksymbol.isStoredObject())
        return;

        String query = String.format("UPDATE " + tableName + " SET deleted =  %s WHERE _id = '%s'", deleted == null ? "NULL" : deleted ? "1" : "0", escapeSqlValue(maksymbol.get_id()));
        queries.put("deleted", query);
    }

    /**
     * Same queue-only update as setActionType, for the description column of this table.
     */
    public void setDescription (String description){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (description == null)
            query = String.format("UPDATE " + tableName + " SET description =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET description =  '%s' WHERE _id = '%s'", escapeSqlValue(description), escapeSqlValue(maksymbol.get_id()));

        queries.put("description", query);
    }

    /**
     * Queues an UPDATE of exchangeCode, quoting and escaping a non-null value and writing NULL for
     * a null one.
     */
    public void setExchangeCode (String exchangeCode){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (exchangeCode == null)
            query = String.format("UPDATE " + tableName + " SET exchangeCode =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET exchangeCode =  '%s' WHERE _id = '%s'", escapeSqlValue(exchangeCode), escapeSqlValue(maksymbol.get_id()));

        queries.put("exchangeCode", query);
    }

    /**
     * The Integer goes through %s without quotes. For example, 7 gives SET exchangeId = 7. A null
     * formats as the word null, which SQLite reads as NULL, so no separate null branch is needed.
     */
    public void setExchangeId (Integer exchangeId){

    if (!maksymbol.isStoredObject())
        return;

        // The number's text contains only digits and an optional minus sign, so it is not escaped.
        // Only the id is escaped.
        String query = String.format("UPDATE " + tableName + " SET exchangeId =  %s WHERE _id = '%s'", exchangeId, escapeSqlValue(maksymbol.get_id()));
        queries.put("exchangeId", query);
    }

    /**
     * Queues the fraction update. A null Integer is written as SQL NULL through the formatted word
     * null.
     */
    public void setFraction (Integer fraction){

    if (!maksymbol.isStoredObject())
        return;

        String query = String.format("UPDATE " + tableName + " SET fraction =  %s WHERE _id = '%s'", fraction, escapeSqlValue(maksymbol.get_id()));
        queries.put("fraction", query);
    }

    /**
     * Queues an UPDATE of issuer, escaping single quotes in the value and in the id.
     */
    public void setIssuer (String issuer){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (issuer == null)
            query = String.format("UPDATE " + tableName + " SET issuer =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET issuer =  '%s' WHERE _id = '%s'", escapeSqlValue(issuer), escapeSqlValue(maksymbol.get_id()));

        queries.put("issuer", query);
    }

    /**
     * Queues an UPDATE of the issuerName column of this table.
     */
    public void setIssuerName (String issuerName){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (issuerName == null)
            query = String.format("UPDATE " + tableName + " SET issuerName =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET issuerName =  '%s' WHERE _id = '%s'", escapeSqlValue(issuerName), escapeSqlValue(maksymbol.get_id()));

        queries.put("issuerName", query);
    }

    /**
     * Stores the date as the given text. No format is checked, so later reads return exactly the
     * string passed here.
     */
    public void setLastTradeDate (String lastTradeDate){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (lastTradeDate == null)
            query = String.format("UPDATE " + tableName + " SET lastTradeDate =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET lastTradeDate =  '%s' WHERE _id = '%s'", escapeSqlValue(lastTradeDate), escapeSqlValue(maksymbol.get_id()));

        queries.put("lastTradeDate", query);
    }

    /**
     * Once applied, a new marketCode also changes what getMarketNameEn and getMarketNameTr return,
     * because both look up markets by this column.
     */
    public void setMarketCode (String marketCode){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (marketCode == null)
            query = String.format("UPDATE " + tableName + " SET marketCode =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET marketCode =  '%s' WHERE _id = '%s'", escapeSqlValue(marketCode), escapeSqlValue(maksymbol.get_id()));

        queries.put("marketCode", query);
    }

    /**
     * Queues the marketId update as an unquoted number, or NULL for null.
     */
    public void setMarketId (Integer marketId){

    if (!maksymbol.isStoredObject())
        return;

        String query = String.format("UPDATE " + tableName + " SET marketId =  %s WHERE _id = '%s'", marketId, escapeSqlValue(maksymbol.get_id()));
        queries.put("marketId", query);
    }

    /**
     * Queues an UPDATE of marketMaker with the usual quoting and NULL handling.
     */
    public void setMarketMaker (String marketMaker){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (marketMaker == null)
            query = String.format("UPDATE " + tableName + " SET marketMaker =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET marketMaker =  '%s' WHERE _id = '%s'", escapeSqlValue(marketMaker), escapeSqlValue(maksymbol.get_id()));

        queries.put("marketMaker", query);
    }

    public void setMarketNameEn (String marketNameEn){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (marketNameEn == null)
            query = String.format("UPDATE " + tableName + " SET marketNameEn =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET marketNameEn =  '%s' WHERE _id = '%s'", escapeSqlValue(marketNameEn), escapeSqlValue(maksymbol.get_id()));

        queries.put("marketNameEn", query);
    }

    public void setMarketNameTr (String marketNameTr){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (marketNameTr == null)
            query = String.format("UPDATE " + tableName + " SET marketNameTr =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET marketNameTr =  '%s' WHERE _id = '%s'", escapeSqlValue(marketNameTr), escapeSqlValue(maksymbol.get_id()));

        queries.put("marketNameTr", query);
    }

    /**
     * Queues the maturity update as quoted text, or NULL for null.
     */
    public void setMaturity (String maturity){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (maturity == null)
            query = String.format("UPDATE " + tableName + " SET maturity =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET maturity =  '%s' WHERE _id = '%s'", escapeSqlValue(maturity), escapeSqlValue(maksymbol.get_id()));

        queries.put("maturity", query);
    }

    /**
     * %s uses the Double's toString. For example, 1.5 gives 1.5, and a large value comes out in
     * exponent form such as 1.0E10, which SQLite still parses as a number.
     */
    public void setModifiedAt (Double modifiedAt){

    if (!maksymbol.isStoredObject())
        return;

        String query = String.format("UPDATE " + tableName + " SET modifiedAt =  %s WHERE _id = '%s'", modifiedAt, escapeSqlValue(maksymbol.get_id()));
        queries.put("modifiedAt", query);
    }

    /**
     * Maps multiSession to 1, 0 or NULL, matching getMultiSession's "above zero" read.
     */
    public void setMultiSession (Boolean multiSession){

    if (!maksymbol.isStoredObject())
        return;

        String query = String.format("UPDATE " + tableName + " SET multiSession =  %s WHERE _id = '%s'", multiSession == null ? "NULL" : multiSession ? "1" : "0", escapeSqlValue(maksymbol.get_id()));
        queries.put("multiSession", query);
    }

    /**
     * Queues the multiplier update from the Double's toString, unquoted.
     */
    public void setMultiplier (Double multiplier){

    if (!maksymbol.isStoredObject())
        return;

        String query = String.format("UPDATE " + tableName + " SET multiplier =  %s WHERE _id = '%s'", multiplier, escapeSqlValue(maksymbol.get_id()));
        queries.put("multiplier", query);
    }

    /**
     * Queues an UPDATE of optionClass, escaping any single quotes in the value.
     */
    public void setOptionClass (String optionClass){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (optionClass == null)
            query = String.format("UPDATE " + tableName + " SET optionClass =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET optionClass =  '%s' WHERE _id = '%s'", escapeSqlValue(optionClass), escapeSqlValue(maksymbol.get_id()));

        queries.put("optionClass", query);
    }

    /**
     * Queues an UPDATE of optionType, escaping any single quotes in the value.
     */
    public void setOptionType (String optionType){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (optionType == null)
            query = String.format("UPDATE " + tableName + " SET optionType =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET optionType =  '%s' WHERE _id = '%s'", escapeSqlValue(optionType), escapeSqlValue(maksymbol.get_id()));

        queries.put("optionType", query);
    }

    /**
     * Writes the isProxy column, the same name that getProxy reads and getContentValues uses as
     * its key. The pending entry is keyed by isProxy as well.
     */
    public void setProxy (Boolean proxy){

    if (!maksymbol.isStoredObject())
        return;

        String query = String.format("UPDATE " + tableName + " SET isProxy =  %s WHERE _id = '%s'", proxy == null ? "NULL" : proxy ? "1" : "0", escapeSqlValue(maksymbol.get_id()));
        queries.put("isProxy", query);
    }

    /**
     * Queues the ratio update as an unquoted number, or NULL for null.
     */
    public void setRatio (Double ratio){

    if (!maksymbol.isStoredObject())
        return;

        String query = String.format("UPDATE " + tableName + " SET ratio =  %s WHERE _id = '%s'", ratio, escapeSqlValue(maksymbol.get_id()));
        queries.put("ratio", query);
    }

    /**
     * Queues an UPDATE of sectorCode with quoting and NULL handling.
     */
    public void setSectorCode (String sectorCode){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (sectorCode == null)
            query = String.format("UPDATE " + tableName + " SET sectorCode =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET sectorCode =  '%s' WHERE _id = '%s'", escapeSqlValue(sectorCode), escapeSqlValue(maksymbol.get_id()));

        queries.put("sectorCode", query);
    }

    /**
     * Queues sectorId as an unquoted number, or NULL for null.
     */
    public void setSectorId (Integer sectorId){

    if (!maksymbol.isStoredObject())
        return;

        String query = String.format("UPDATE " + tableName + " SET sectorId =  %s WHERE _id = '%s'", sectorId, escapeSqlValue(maksymbol.get_id()));
        queries.put("sectorId", query);
    }

    /**
     * Queues an UPDATE of stockSymbolCode, which is a separate column from symbolCode.
     */
    public void setStockSymbolCode (String stockSymbolCode){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (stockSymbolCode == null)
            query = String.format("UPDATE " + tableName + " SET stockSymbolCode =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET stockSymbolCode =  '%s' WHERE _id = '%s'", escapeSqlValue(stockSymbolCode), escapeSqlValue(maksymbol.get_id()));

        queries.put("stockSymbolCode", query);
    }

    /**
     * Queues the strikePrice update from the Double's toString, unquoted.
     */
    public void setStrikePrice (Double strikePrice){

    if (!maksymbol.isStoredObject())
        return;

        String query = String.format("UPDATE " + tableName + " SET strikePrice =  %s WHERE _id = '%s'", strikePrice, escapeSqlValue(maksymbol.get_id()));
        queries.put("strikePrice", query);
    }

    /**
     * Queues an UPDATE of submarketCode with quoting and NULL handling.
     */
    public void setSubmarketCode (String submarketCode){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (submarketCode == null)
            query = String.format("UPDATE " + tableName + " SET submarketCode =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET submarketCode =  '%s' WHERE _id = '%s'", escapeSqlValue(submarketCode), escapeSqlValue(maksymbol.get_id()));

        queries.put("submarketCode", query);
    }

    /**
     * Queues submarketId as an unquoted number, or NULL for null.
     */
    public void setSubmarketId (Integer submarketId){

    if (!maksymbol.isStoredObject())
        return;

        String query = String.format("UPDATE " + tableName + " SET submarketId =  %s WHERE _id = '%s'", submarketId, escapeSqlValue(maksymbol.get_id()));
        queries.put("submarketId", query);
    }

    /**
     * Queues an UPDATE of swapType, escaping any single quotes in the value.
     */
    public void setSwapType (String swapType){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (swapType == null)
            query = String.format("UPDATE " + tableName + " SET swapType =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET swapType =  '%s' WHERE _id = '%s'", escapeSqlValue(swapType), escapeSqlValue(maksymbol.get_id()));

        queries.put("swapType", query);
    }

    /**
     * The UPDATE still finds the row by _id, so changing symbolCode, the column that getPrivateKey
     * names, does not lose track of the row.
     */
    public void setSymbolCode (String symbolCode){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (symbolCode == null)
            query = String.format("UPDATE " + tableName + " SET symbolCode =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET symbolCode =  '%s' WHERE _id = '%s'", escapeSqlValue(symbolCode), escapeSqlValue(maksymbol.get_id()));

        queries.put("symbolCode", query);
    }

    /**
     * Queues an UPDATE of symbolDesc, separate from the description column.
     */
    public void setSymbolDesc (String symbolDesc){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (symbolDesc == null)
            query = String.format("UPDATE " + tableName + " SET symbolDesc =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET symbolDesc =  '%s' WHERE _id = '%s'", escapeSqlValue(symbolDesc), escapeSqlValue(maksymbol.get_id()));

        queries.put("symbolDesc", query);
    }

    /**
     * Queues an UPDATE of symbolGroup with quoting and NULL handling.
     */
    public void setSymbolGroup (String symbolGroup){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (symbolGroup == null)
            query = String.format("UPDATE " + tableName + " SET symbolGroup =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET symbolGroup =  '%s' WHERE _id = '%s'", escapeSqlValue(symbolGroup), escapeSqlValue(maksymbol.get_id()));

        queries.put("symbolGroup", query);
    }

    /**
     * Queues symbolId as an unquoted number, or NULL for null.
     */
    public void setSymbolId (Integer symbolId){

    if (!maksymbol.isStoredObject())
        return;

        String query = String.format("UPDATE " + tableName + " SET symbolId =  %s WHERE _id = '%s'", symbolId, escapeSqlValue(maksymbol.get_id()));
        queries.put("symbolId", query);
    }

    /**
     * Queues an UPDATE of symbolType, escaping any single quotes in the value.
     */
    public void setSymbolType (String symbolType){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (symbolType == null)
            query = String.format("UPDATE " + tableName + " SET symbolType =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET symbolType =  '%s' WHERE _id = '%s'", escapeSqlValue(symbolType), escapeSqlValue(maksymbol.get_id()));

        queries.put("symbolType", query);
    }

    /**
     * Queues tradeFraction as an unquoted number, or NULL for null.
     */
    public void setTradeFraction (Integer tradeFraction){

    if (!maksymbol.isStoredObject())
        return;

        String query = String.format("UPDATE " + tableName + " SET tradeFraction =  %s WHERE _id = '%s'", tradeFraction, escapeSqlValue(maksymbol.get_id()));
        queries.put("tradeFraction", query);
    }

    /**
     * Queues tradeStatus as an unquoted number, or NULL for null.
     */
    public void setTradeStatus (Integer tradeStatus){

    if (!maksymbol.isStoredObject())
        return;

        String query = String.format("UPDATE " + tableName + " SET tradeStatus =  %s WHERE _id = '%s'", tradeStatus, escapeSqlValue(maksymbol.get_id()));
        queries.put("tradeStatus", query);
    }

    /**
     * Queues tradeableStatus as an unquoted number, or NULL for null.
     */
    public void setTradeableStatus (Integer tradeableStatus){

    if (!maksymbol.isStoredObject())
        return;

        String query = String.format("UPDATE " + tableName + " SET tradeableStatus =  %s WHERE _id = '%s'", tradeableStatus, escapeSqlValue(maksymbol.get_id()));
        queries.put("tradeableStatus", query);
    }

    /**
     * Queues an UPDATE of underlying, escaping any single quotes in the value and in the id.
     */
    public void setUnderlying (String underlying){

    if (!maksymbol.isStoredObject())
        return;

        String query;

        if (underlying == null)
            query = String.format("UPDATE " + tableName + " SET underlying =  NULL WHERE _id = '%s'", escapeSqlValue(maksymbol.get_id()));
        else
            query = String.format("UPDATE " + tableName + " SET underlying =  '%s' WHERE _id = '%s'", escapeSqlValue(underlying), escapeSqlValue(maksymbol.get_id()));

        queries.put("underlying", query);
    }

    /**
     * Names symbolCode as the key column, paired with getPrivateKeyValue, which supplies its
     * value.
     */
    @Override
    public String getPrivateKey() {
        return "symbolCode";
    }

}
