/*
 * Converts REST symbol records into bridge contract items and merges a fresh symbol list into the
 * cached one. The merged list is saved through SymbolListCacheHelper, and only after that write
 * attempt, on the main thread, are the tradable stock and VIOP subsets pushed to the
 * MTXBridgeManager singleton. Separately, it fills the application-wide underlying lists for
 * warrants, futures and options from a category response. Some futures lists are reordered first
 * so that chosen symbols lead.
 */
package com.evrozo.osmanli.helpers;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.data.SymbolListCacheItem;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.underlying.UnderlyingMainCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SymbolListHelper {

	/**
	 * Runs from the write listener on the main thread. Both subsets are filtered from the full
	 * merged list and copied into new ArrayLists before being handed to the bridge manager.
	 */
	private void updateBridgeSymbolLists(SymbolListCacheItem result) {
		// set ise list
		ArrayList<MTXBridgeContractItem> stockSymbols = new ArrayList<>(getStockSymbols(result.getMtxBridgeContractItems()));
		MTXBridgeManager.getInstance().setIseSymbolList(stockSymbols);

		// set viop list
		ArrayList<MTXBridgeContractItem> viopSymbols = new ArrayList<>(getViopSymbols(result.getMtxBridgeContractItems()));
		MTXBridgeManager.getInstance().setViopSymbolList(viopSymbols);
	}

	/**
	 * Moves the named symbols to the front of the same list, changing it in place, so the list
	 * must be modifiable and the description must not be null. Each later move goes ahead of the
	 * earlier ones. For "Döviz" the list [EURUSD, USDTRY, EURTRY] becomes [USDTRY, EURTRY,
	 * EURUSD]. Descriptions are matched ignoring case, and any other description leaves the list
	 * unchanged.
	 */
	private List<String> prioritizeSymbols(String description, List<String> sembolList) {
		if (description.equalsIgnoreCase("Endeks")) {
			int index = sembolList.indexOf("XU030");
			if (index != -1) {
				// The int index selects remove(int), so the element is removed by position rather
				// than by value.
				sembolList.remove(index);
				sembolList.add(0, "XU030");
			}
		} else if (description.equalsIgnoreCase("Kıymetli Madenler")) {
			int xauusd = sembolList.indexOf("XAUUSD");
			if (xauusd != -1) {
				sembolList.remove(xauusd);
				sembolList.add(0, "XAUUSD");
			}
			int gramAltin = sembolList.indexOf("XAUTRY");
			if (gramAltin != -1) {
				sembolList.remove(gramAltin);
				sembolList.add(0, "XAUTRY");
			}
		} else if (description.equalsIgnoreCase("Döviz")) {
			int Eurusd = sembolList.indexOf("EURUSD");
			if (Eurusd != -1) {
				sembolList.remove(Eurusd);
				sembolList.add(0, "EURUSD");
			}
			int EurTry = sembolList.indexOf("EURTRY");

			if (EurTry != -1) {
				sembolList.remove(EurTry);
				sembolList.add(0, "EURTRY");
			}
			int UsdTry = sembolList.indexOf("USDTRY");

			if (UsdTry != -1) {
				sembolList.remove(UsdTry);
				sembolList.add(0, "USDTRY");
			}
		}

		return sembolList;
	}

	/**
	 * Builds one contract item per symbol, in order. A null multiplier becomes 1.0, null
	 * underlying, submarket and option class become "", null multi-session becomes false, and null
	 * tradeable status becomes 0. Every other field is copied as is.
	 */
	public List<MTXBridgeContractItem> getContractItemList(List<MAKSymbol> symbolList) {
		List<MTXBridgeContractItem> contractItemList = new ArrayList<>();
		for (MAKSymbol symbol : symbolList) {
			MTXBridgeContractItem contractItem = new MTXBridgeContractItem();
			contractItem.setSymbolID(symbol.getSymbolId());
			contractItem.setSymbolType(symbol.getSymbolType());
			contractItem.setUnitSize(symbol.getMultiplier() != null ? symbol.getMultiplier().doubleValue() : 1d);
			contractItem.setDescription(symbol.getSymbolDesc());
			contractItem.setUnderlyingInstrument(symbol.getUnderlying() != null ? symbol.getUnderlying() : "");
			contractItem.setExchangeID(symbol.getExchangeId());
			contractItem.setDecimalCount(symbol.getFraction());
			contractItem.setMarketCode(symbol.getSubmarketCode() != null ? symbol.getSubmarketCode() : "");
			contractItem.setExpireDate(symbol.getMaturity());
			contractItem.setSymbolCodeExch(symbol.getExchangeCode());
			contractItem.setSymbolGroupCode(symbol.getSymbolGroup());
			contractItem.setOptionPutCall(symbol.getOptionClass() != null ? symbol.getOptionClass() : "");
			contractItem.setOptionType(symbol.getOptionType());
			contractItem.setStrikePrice(symbol.getStrikePrice());
			contractItem.setSymbolCode(symbol.getSymbolCode());
			contractItem.setMultiSession(symbol.getMultiSession() != null ? symbol.getMultiSession() : false);
			contractItem.setTradableStatus(symbol.getTradeableStatus() != null ? symbol.getTradeableStatus() : 0);

			contractItemList.add(contractItem);
		}

		return contractItemList;
	}

	/**
	 * Keeps items that have an exchange ID whose string form equals the ISE_Shares value and a
	 * tradable status of exactly 1.
	 */
	public List<MTXBridgeContractItem> getStockSymbols(List<MTXBridgeContractItem> contractItems) {
		List<MTXBridgeContractItem> stockSymbolList = new ArrayList<>();

		for (MTXBridgeContractItem contractItem : contractItems) {
			if (contractItem.getExchangeID() != null
					&& contractItem.getTradableStatus() == 1
					&& contractItem.getExchangeID().toString().equals(EnumExchangeID.ISE_Shares.getStringValue())) {
				stockSymbolList.add(contractItem);
			}
		}

		return stockSymbolList;
	}

	/**
	 * Uses the same tradable and exchange-ID test as getStockSymbols, but against ISE_Futures, and
	 * also requires symbol type "F" or "O". Those items must therefore have a non-null symbol
	 * type.
	 */
	public List<MTXBridgeContractItem> getViopSymbols(List<MTXBridgeContractItem> contractItems) {
		List<MTXBridgeContractItem> viopSymbolList = new ArrayList<>();

		for (MTXBridgeContractItem contractItem : contractItems) {
			if (contractItem.getExchangeID() != null
					&& contractItem.getTradableStatus() == 1
					&& contractItem.getExchangeID().toString().equals(EnumExchangeID.ISE_Futures.getStringValue())
					&& (contractItem.getSymbolType().equals("F") || contractItem.getSymbolType().equals("O"))) {
				viopSymbolList.add(contractItem);
			}
		}

		return viopSymbolList;
	}

	/**
	 * Mutates cachedSymbols in place, and it becomes the stored list. Every cached item sharing a
	 * symbol code with any live symbol is removed, deleted or not, and then only the non-deleted
	 * live symbols are appended. Example: cached {A, B} and live {B not deleted, C deleted} gives
	 * {A, B'}. A is kept, B is replaced by its fresh copy, and C disappears. Cached symbol codes
	 * must be non-null for the equals check.
	 */
	public void handleSymbolList(List<MAKSymbol> liveSymbols, List<MTXBridgeContractItem> cachedSymbols) {
		// A new helper is created per call, which also creates a new thread pool per call.
		SymbolListCacheHelper<SymbolListCacheItem> helper = new SymbolListCacheHelper<>();

		List<MAKSymbol> notDeleted = new ArrayList<>();

		for (MAKSymbol symbol : liveSymbols) {
			// filter deleted symbols
			if (symbol.getDeleted() == false) {
				notDeleted.add(symbol);
			}

			// if any such symbols exists in cached list, delete it and add from latest list
			Iterator<MTXBridgeContractItem> iterator = cachedSymbols.iterator();
			while (iterator.hasNext()) {
				MTXBridgeContractItem cachedSymbol = iterator.next();
				if (cachedSymbol.getSymbolCode().equals(symbol.getSymbolCode())) {
					iterator.remove();
				}
			}
		}

		cachedSymbols.addAll(getContractItemList(notDeleted));

		SymbolListCacheItem response = new SymbolListCacheItem();
		response.setVersionCode(SymbolListCacheHelper.SYMBOL_LIST_VERSION_CODE);
		response.setMtxBridgeContractItems(cachedSymbols);

		// The bridge lists are refreshed only once the save attempt ends. They are refreshed even
		// if the file could not be written, since the listener always receives the merged item.
		helper.writeResponseToFileAsync(response, new SymbolListCacheHelper.WriteFileListener<SymbolListCacheItem>() {
			@Override
			public void onComplete(SymbolListCacheItem result) {
				updateBridgeSymbolLists(result);
			}
		});
	}

	/**
	 * Adds warrant values to the application's varant list, and puts futures and options lists
	 * under their category description. Null category entries are skipped. Only futures lists pass
	 * through prioritizeSymbols, which reorders the response's own list objects before they are
	 * stored. Option lists are stored as received.
	 */
	public void setUnderlyingListsData(UnderlyingMainCategory mainCategory) {

		if (mainCategory.getV() != null) {
			for (int i = 0; i < mainCategory.getV().size(); i++) {
				if (mainCategory.getV().get(i) == null)
					continue;
				DefaultApplication.instance.varantUnderlyingListt.addAll(mainCategory.getV().get(i).getValue());
			}
		}

		if (mainCategory.getF() != null) {
			for (int i = 0; i < mainCategory.getF().size(); i++) {
				if (mainCategory.getF().get(i) == null)
					continue;
				DefaultApplication.instance.futureUnderlyingList.put(
						mainCategory.getF().get(i).getDescription(),
						prioritizeSymbols(
								mainCategory.getF().get(i).getDescription(),
								mainCategory.getF().get(i).getValue()
						)
				);
			}
		}

		if (mainCategory.getO() != null) {
			for (int i = 0; i < mainCategory.getO().size(); i++) {
				if (mainCategory.getO().get(i) == null)
					continue;
				DefaultApplication.instance.optionUnderlyingList.put(mainCategory.getO().get(i).getDescription(),
						mainCategory.getO().get(i).getValue());
			}
		}
	}
}
