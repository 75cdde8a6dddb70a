/*
 * Wraps an injected DBStorage to read and write the app's reference data: symbols, exchanges,
 * markets, VIOP markets, members, sectors, underlying classifications and one config row. Most
 * public methods are thin delegates. They turn a column name and value into a "column = ?"
 * selection with one bound argument and pass it to the generic getObjectBy, getObjectsBy or
 * insertOrUpdateObjects helpers. The raw cursor queries against the MAKSymbol table take its name
 * from the @Table annotation and return plain strings instead of entities. The symbol list's
 * last-modified time is kept as a millisecond string in a Configs row.
 */
package com.belmenex.dumrul.db;

import android.database.Cursor;

import com.evrozo.mobile.framework.data.storage.DBStorage;
import com.evrozo.mobile.framework.data.storage.db.DBEntity;
import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketViop;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.Sector;
import com.belmenex.dumrul.rest.models.underlying.UnderlyingClassification;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mobile.evrozo.com.database.Table;

@Singleton
public class DumrulDatabaseManager {

	/**
	 * Value of the Configs "key" column under which the symbol list's last-modified time is
	 * stored; only the two SymbolListLastModifiedDate methods read or write it.
	 */
	private static final String KEY_SYMBOL_LIST_MODIFIED_DATE = "KEY_SYMBOL_LIST_MODIFIED_DATE";

	/**
	 * Both collaborators are set once by the injected constructor; logger is used only by
	 * getEntityCount to report query failures.
	 */
	private DBStorage dbStorage;
	private Logger logger;

	@Inject
	public DumrulDatabaseManager(DBStorage dbStorage, Logger logger){
		this.dbStorage = dbStorage;
		this.logger = logger;
	}

	/**
	 * Replaces the whole table for clazz with objArr: every row is deleted first, then the list is
	 * inserted, so the delete must stay before the insert or the new rows would be wiped.
	 */
	public <T extends DBEntity> void deleteAndInsertObjects(List<T> objArr, Class<T> clazz){
		dbStorage.delete(clazz, null, null);
		dbStorage.insert(objArr);
	}

	public <T extends DBEntity> void deleteObject(T object){
		dbStorage.delete(object);
	}

	public <T extends DBEntity> void deleteObjectsBy(String columnName, String columnValue, Class<T> clazz) {

		if (columnName == null) {
			// delete all table
			dbStorage.delete(clazz, null, null);
		} else {
			// The value is bound as a selection argument, e.g. ("marketCode", "X") gives
			// "marketCode= ?" with args {"X"}.
			String[] selectionArgs = new String[1];
			selectionArgs[0] = columnValue;

			dbStorage.delete(clazz, columnName + "= ?", selectionArgs);
		}
	}

	public List<MAKSymbol> filterSymbols(String whereClause, String[] whereArgs) {
		return dbStorage.select(MAKSymbol.class, whereClause, whereArgs);
	}

	public List<MAKSymbol> getActiveSymbols(){
		// Active symbols are those whose deleted column matches the string argument "0".
		return getObjectsBy("deleted", "0", MAKSymbol.class);
	}

	public int getEntityCount(String[] columnKeys, String[] columnValues, String tableName){

		// Builds "select count(*) from <table> where k1=? and k2=?" with one placeholder per key;
		// e.g. keys {"marketCode","symbolType"} on mak_symbol give "select count(*) from
		// mak_symbol where marketCode=? and symbolType=?". columnValues must line up with
		// columnKeys by position, and an empty key array leaves out the where clause so the whole
		// table is counted.
		StringBuilder builder = new StringBuilder("select count(*) from ");
		builder.append(tableName);

		if (columnKeys.length > 0){
			builder.append(" where ");

			for (int i=0; i < columnKeys.length; i++){
				builder.append(columnKeys[i]);
				builder.append("=?");
				if (i != columnKeys.length-1)
					builder.append(" and ");
			}
		}

		Cursor cursor = null;

		try {
			cursor = dbStorage.execRawQuery(builder.toString(), columnValues);
			// Returns the count from the first row, and the finally block still closes the cursor.
			// It falls through to 0 when the cursor is empty or an exception was caught and
			// logged, so callers cannot tell a failure from a zero count.
			while (cursor.moveToNext()){
				return cursor.getInt(0);
			}
		} catch (Exception e) {
			logger.log(LogType.ERROR, "DumrulDBManger", e.getMessage(), e);
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return 0;
	}

	public Exchange getExchangeByExchangeCode(String exchangeCode){
		return getObjectBy("exchangeCode" , exchangeCode, Exchange.class);
	}

	public List<Exchange> getExchanges(){
		return getObjects(Exchange.class);
	}

	public Market getMarketByMarketCode(String marketCode){
		return getObjectBy("marketCode" , marketCode, Market.class);
	}

	public MarketViop getMarketViopByMarketCode(String marketCode){
		return getObjectBy("marketCode" , marketCode, MarketViop.class);
	}

	public List<Market> getMarkets(){
		return getObjects(Market.class);
	}

	public Member getMemberByMemberCode(String memberCode){
		return getObjectBy("memberCode" , memberCode, Member.class);
	}

	public List<Member> getMemberList(){
		return getObjects(Member.class);
	}

	/**
	 * Returns the entity that dbStorage.get finds for "column = ?" with columnValue bound; the
	 * getXByCode lookups in this class all go through it.
	 */
	public <T extends DBEntity> T getObjectBy(String columnName, String columnValue, Class<T> clazz){

		String selectionArgs[] = new String[1];
		selectionArgs[0] = columnValue;

		return dbStorage.get(clazz, columnName + " = ?", selectionArgs);
	}

	public <T extends DBEntity> List<T> getObjects(Class<T> clazz){
		return dbStorage.select(clazz);
	}

	public <T extends DBEntity> List<T> getObjectsBy(String columnName, String columnValue, Class<T> clazz) {

		String selectionArgs[] = new String[1];
		selectionArgs[0] = columnValue;

		return dbStorage.select(clazz, columnName + " = ?", selectionArgs);
	}

	/**
	 * Orders rows by a rank for symbolType, then by symbolCode. Each orderArr entry ranks by its
	 * index and any other type ranks after them all; e.g. {"A","B"} yields "CASE symbolType WHEN
	 * 'A' THEN 0 WHEN 'B' THEN 1 ELSE 2 END, symbolCode". An empty array yields "CASE symbolType
	 * ELSE 0 END, symbolCode", which sorts by symbolCode only. clazz's table must therefore have
	 * symbolType and symbolCode columns.
	 */
	public <T extends DBEntity> List<T> getObjectsBySql(String selection, String[] whereArgs, Class<T> clazz, String[] orderArr){

		StringBuilder orderBuilder = new StringBuilder("CASE symbolType ");

		int symbolTypeIndexMax = orderArr.length;
		for (int i = 0; i < orderArr.length; i++) {
			orderBuilder.append("WHEN '");
			orderBuilder.append(orderArr[i]);
			orderBuilder.append("' THEN ");
			orderBuilder.append(i);
			orderBuilder.append(" ");
		}

		orderBuilder.append("ELSE ");
		orderBuilder.append(symbolTypeIndexMax);
		orderBuilder.append(" END, symbolCode");

		return getObjectsBySql(selection, whereArgs, clazz, orderBuilder.toString());
	}

	public Sector getSectorBySectorCode(String sectorCode){
		return getObjectBy("sectorCode" , sectorCode, Sector.class);
	}

	public List<Sector> getSectors(){
		return getObjects(Sector.class);
	}

	public LinkedHashMap<String, String[]> getSymboNameAndDescLinkedHash(String whereClause, String[] whereArgs) {

		// The table name comes from the @Table annotation on MAKSymbol; without it no query runs
		// and an empty map is returned. whereClause is formatted straight into the SQL after
		// "where" and so must be non-empty, while whereArgs fill its placeholders.
		Table tableObj = MAKSymbol.class.getAnnotation(Table.class);

		LinkedHashMap<String, String[]> hashMap = new LinkedHashMap<>();

		if (tableObj != null)
		{
			Cursor cursor = dbStorage.execRawQuery(String.format("Select symbolCode, description, symbolDesc from %s where %s", tableObj.name(), whereClause), whereArgs);

			while (cursor.moveToNext())
			{
				// Keyed by symbolCode with value {description, symbolDesc}. The LinkedHashMap
				// keeps cursor order, and a repeated symbolCode replaces the earlier value but
				// keeps its first position.
				hashMap.put(cursor.getString(cursor.getColumnIndex("symbolCode")), new String[]{cursor.getString(cursor.getColumnIndex("description")), cursor.getString(cursor.getColumnIndex("symbolDesc"))});
			}

			cursor.close();
		}

		return hashMap;
	}

	public List<String[]> getSymboNameSymbolDescList(String whereClause, String[] whereArgs) {

		Table tableObj = MAKSymbol.class.getAnnotation(Table.class);

		List<String[]> list = new ArrayList<>();

		if (tableObj != null)
		{
			Cursor cursor = dbStorage.execRawQuery(String.format("Select symbolCode, symbolDesc from %s where %s", tableObj.name(), whereClause), whereArgs);

			while (cursor.moveToNext())
			{
				// Each element is {symbolCode, symbolDesc} in cursor order, with duplicates kept.
				list.add(new String[]{cursor.getString(cursor.getColumnIndex("symbolCode")), cursor.getString(cursor.getColumnIndex("symbolDesc"))});
			}

			cursor.close();
		}

		return list;

	}

	public MAKSymbol getSymbol(String symbolCode){
		return getObjectBy("symbolCode", symbolCode, MAKSymbol.class);
	}

	public String getSymbolListLastModifiedDate() {

		// Returns the stored millisecond string, or null until updateSymbolListLastModifiedDate
		// has created the row.
		Configs config = getObjectBy("key", KEY_SYMBOL_LIST_MODIFIED_DATE, Configs.class);

		if (config != null)
			return config.getValue();

		return null;
	}

	public List<String> getSymbolNameList(String whereClause, String[] whereArgs) {

		Table tableObj = MAKSymbol.class.getAnnotation(Table.class);

		List<String> list = new ArrayList<>();

		if (tableObj != null)
		{
			// Same table lookup and empty-result rule as the two methods above, but only
			// symbolCode is read.
			Cursor cursor = dbStorage.execRawQuery(String.format("Select symbolCode from %s where %s", tableObj.name(), whereClause), whereArgs);

			while (cursor.moveToNext())
			{
				list.add(cursor.getString(cursor.getColumnIndex("symbolCode")));
			}

			cursor.close();
		}

		return list;
	}

	public List<MAKSymbol> getSymbolsByMarketCode(String marketCode){
		return getObjectsBy("marketCode", marketCode, MAKSymbol.class);
	}

	public int getSymbolsCount(String[] marketCodes, String[] symbolTypes) {
		// Forwards marketCodes as the column names and symbolTypes as the bound values to
		// getEntityCount on the mak_symbol table.
		return getEntityCount(marketCodes, symbolTypes, "mak_symbol");
	}

	public List<UnderlyingClassification> getUnderlyingClassificationsBySymbolCode(String symbolCode) {

		// Prefix match on uid: symbolCode "ABC" binds "ABC%" and returns every classification
		// whose uid starts with ABC; a % or _ inside symbolCode also acts as a LIKE wildcard.
		return getObjectsBySql("uid like ?", new String[] {symbolCode + "%"}, UnderlyingClassification.class);
	}

	public List<MarketViop> getViopMarkets(){
		return getObjects(MarketViop.class);
	}

	public boolean hasEntity(String[] columnKeys, String[] columnValues, String tableName){
		// A failed count query yields 0 and so reads as false.
		int count = getEntityCount(columnKeys, columnValues, tableName);
		return count > 0;
	}

	public void insertExchanges(List<Exchange> exchanges){
		insertOrUpdateObjects(exchanges, Exchange.class);
	}

	public void insertMarkets(List<Market> markets){
		insertOrUpdateObjects(markets, Market.class);
	}

	public void insertMembers(List<Member> members){
		insertOrUpdateObjects(members, Member.class);
	}

	/**
	 * Hands the whole list and its class to dbStorage.insertOrUpdate. Each insertX method routes
	 * through here except insertSymbols, which calls dbStorage directly with the same arguments.
	 */
	public <T extends DBEntity> void insertOrUpdateObjects(List<T> objArr, Class<T> clazz){
		dbStorage.insertOrUpdate(clazz, objArr);
	}

	public void insertSectors(List<Sector> sectors){
		insertOrUpdateObjects(sectors, Sector.class);
	}

	public void insertSymbols(List<MAKSymbol> symbols){
		dbStorage.insertOrUpdate(MAKSymbol.class, symbols);
	}

	public void insertUnderlyingClassifications(List<UnderlyingClassification> list) {
		insertOrUpdateObjects(list, UnderlyingClassification.class);
	}

	public void insertViopMarkets(List<MarketViop> markets){
		insertOrUpdateObjects(markets, MarketViop.class);
	}

	public void removeDeletedSymbols(List<MAKSymbol> symbolList) {
		dbStorage.delete(symbolList);
	}

	public void updateSymbol(MAKSymbol makSymbol) {
		dbStorage.update(makSymbol);
	}

	/**
	 * Stores the current time in epoch milliseconds as a string. The first call creates the
	 * Configs row; later calls update the fetched row and save it with applyChanges.
	 */
	public void updateSymbolListLastModifiedDate() {
		Configs config = getObjectBy("key", KEY_SYMBOL_LIST_MODIFIED_DATE, Configs.class);

		if (config == null)
		{
			Configs newConfig = new Configs();
			newConfig.setKey(KEY_SYMBOL_LIST_MODIFIED_DATE);
			newConfig.setValue(String.valueOf(Calendar.getInstance().getTimeInMillis()));

			dbStorage.insert(newConfig);
		}
		else
		{
			config.setValue(String.valueOf(Calendar.getInstance().getTimeInMillis()));
			config.applyChanges();
		}
	}
	/**
	 * No filter is passed; rows come back sorted by orderBy.
	 */
	public <T extends DBEntity> List<T> getObjects(Class<T> clazz, String orderBy){
		return dbStorage.select(clazz, null, null, orderBy);
	}

	public <T extends DBEntity> List<T> getObjectsBy(String columnName, String columnValue, Class<T> clazz, String orderBy) {

		String selectionArgs[] = new String[1];
		selectionArgs[0] = columnValue;

		return dbStorage.select(clazz, columnName + " = ?", selectionArgs, orderBy);
	}

	public  <T extends DBEntity> List<T> getObjectsBy(String[] columnKeys, String[] columnValues, Class<T> clazz, String orderBy){
		return getObjectsBy(columnKeys, null, columnValues, clazz, orderBy);
	}

	/**
	 * Joins the keys into "k1=? and k2=?" with columnValues bound by position; e.g.
	 * {"marketCode","deleted"} gives "marketCode=? and deleted=?". An empty key array gives an
	 * empty selection string. columns picks the returned columns and is null in the four-argument
	 * overload.
	 */
	public  <T extends DBEntity> List<T> getObjectsBy(String[] columnKeys, String[] columns, String[] columnValues, Class<T> clazz, String orderBy){
		StringBuilder builder = new StringBuilder();
		for (int i=0; i < columnKeys.length; i++){
			builder.append(columnKeys[i]);
			builder.append("=?");
			if (i != columnKeys.length-1)
				builder.append(" and ");
		}

		return dbStorage.select(clazz, columns, builder.toString(), columnValues, orderBy);
	}

	public <T extends DBEntity> List<T> getObjectsBySql(String selection, String[] whereArgs, Class<T> clazz){
		return dbStorage.select(clazz, selection, whereArgs);
	}

	public <T extends DBEntity> List<T> getObjectsBySql(String selection, String[] whereArgs, Class<T> clazz, String orderBy){
		return dbStorage.select(clazz, selection, whereArgs, orderBy);
	}
}
