/*
 * Keeps chart data in memory under string keys. It holds quote and depth sets per group and
 * instrument, soft-referenced name strings keyed by aid and tf, instrument detail records keyed by
 * exchange, symbol and instrument id, and summaries derived from those records. Putting quotes or
 * depth first drops the name entry for each story they carry, then merges them into the ChartGroup
 * that getOrCreateGroup finds or makes. putRecords and addRecords store records and mark
 * instrument ids as loaded, which isComplete counts. getSummaries parses record keys back into
 * their parts and keeps each result until clearAll.
 */
package app.cache;

import app.analysis.AnalysisDetail;
import app.analysis.AnalysisSimpleHeadline;
import app.analysis.InstrumentDetails;
import app.analysis.StoryIdentifier;

import com.veldefen.nfta.client.requests.NftaRequest;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public final class ChartCache {

	/**
	 * Maps group name to instrument id to ChartGroup; after linkGroup, two names can share one
	 * inner map, so writes under either name show under both.
	 */
	public final Map<String, Map<Integer, ChartGroup>> groups;
	/**
	 * Soft references let the garbage collector clear a stored string under memory pressure, so an
	 * entry may hold a cleared reference.
	 */
	public final Map<String, SoftReference<String>> names;
	public final Map<String, List<InstrumentDetails>> records;
	public final Map<String, List<Summary>> summaries;
	/**
	 * Instrument ids whose records are marked loaded; the contains checks keep each id at most
	 * once.
	 */
	public List<Integer> loadedIds;

	public ChartCache() {
		this.groups = new HashMap<String, Map<Integer, ChartGroup>>();
		this.names = new HashMap<String, SoftReference<String>>();
		this.records = new HashMap<String, List<InstrumentDetails>>();
		// The initial capacity is the number of time frames, the same count isComplete compares
		// against.
		this.loadedIds = new ArrayList<Integer>(NftaRequest.getTimeFrameIds().length);
		this.summaries = new HashMap<String, List<Summary>>();
	}

	public List<AnalysisDetail> getQuotes(String groupName, int instrumentId) {
		ChartGroup group = getGroup(groupName, instrumentId);
		return group != null ? group.getQuotes() : null;
	}

	public List<AnalysisSimpleHeadline> getDepth(String groupName, int instrumentId) {
		ChartGroup group = getGroup(groupName, instrumentId);
		return group != null ? group.getDepths() : null;
	}

	public boolean hasEntry(String groupName, int instrumentId) {
		return getGroup(groupName, instrumentId) != null;
	}

	public ChartGroup getGroup(String groupName, int instrumentId) {
		Map<Integer, ChartGroup> group = groups.get(groupName);
		if (group == null)
			return null;
		return group.get(instrumentId);
	}

	/**
	 * The key comes from makeNameKey, so aid 5 and tf 3 store under "5|3"; a later put for the
	 * same pair replaces the entry.
	 */
	public void putName(String referencingNews, int aid, int tf) {
		String key = makeNameKey(aid, tf);
		names.put(key, new SoftReference<String>(referencingNews));
	}

	public void putQuotes(String groupName, int instrumentId, Collection<AnalysisDetail> quotes) {
		// Each incoming item's story key is removed from names before the merge, using the same
		// aid and tf key that putName builds.
		for (AnalysisDetail quote : quotes) {
			removeName(quote.getNewsId());
		}
		ChartGroup group = getOrCreateGroup(groupName, instrumentId);
		group.addQuotes(quotes);
	}

	public void putDepth(String groupName, int instrumentId, List<AnalysisSimpleHeadline> depth) {
		for (AnalysisSimpleHeadline newsDepth : depth) {
			removeName(newsDepth.getNewsId());
		}
		ChartGroup group = getOrCreateGroup(groupName, instrumentId);
		group.addDepths(depth);
	}

	public void removeName(StoryIdentifier story) {
		String key = makeNameKey(story.getAid(), story.getTf());
		names.remove(key);
	}

	/**
	 * Both names end up on one inner map: the source map is created if absent, and a target that
	 * already has its own map keeps it.
	 */
	public void linkGroup(String source, String target) {
		synchronized (groups) {
			Map<Integer, ChartGroup> group = groups.get(source);
			if (group == null) {
				group = new HashMap<Integer, ChartGroup>();
				groups.put(source, group);
			}
			if (!groups.containsKey(target)) {
				groups.put(target, group);
			}
		}
	}

	public void clearAll() {
		groups.clear();
		names.clear();
		records.clear();
		summaries.clear();
		loadedIds.clear();
	}

	public final ChartGroup getOrCreateGroup(String groupName, int instrumentId) {
		synchronized (groups) {
			Map<Integer, ChartGroup> group = groups.get(groupName);
			if (group == null) {
				group = new HashMap<Integer, ChartGroup>();
				groups.put(groupName, group);
			}
			ChartGroup chartGroup = group.get(instrumentId);
			if (chartGroup == null) {
				chartGroup = new ChartGroup(groupName, instrumentId);
				group.put(instrumentId, chartGroup);
			}
			return chartGroup;
		}
	}

	public static String makeNameKey(int aid, int tf) {
		return aid + "|" + tf;
	}

	/**
	 * Replaces the stored list's contents rather than the list, so any caller holding the list
	 * from recordsFor sees the new records; a null list changes nothing.
	 */
	public void putRecords(int instrumentId, List<InstrumentDetails> records, String exchangeCode,
			String symbolCode) {
		if (records == null) {
			return;
		}
		List<InstrumentDetails> dest = recordsFor(instrumentId, records, exchangeCode, symbolCode);
		dest.clear();
		dest.addAll(records);
		if (!loadedIds.contains(instrumentId)) {
			loadedIds.add(instrumentId);
		}
	}

	/**
	 * Appends to the stored list, and marks the id loaded only when finishing is true, so a batch
	 * of partial calls ends with one finishing call.
	 */
	public void addRecords(int instrumentId, List<InstrumentDetails> records, String exchangeCode,
			String symbolCode, boolean finishing) {
		if (records == null) {
			return;
		}
		List<InstrumentDetails> dest = recordsFor(instrumentId, records, exchangeCode, symbolCode);
		dest.addAll(records);
		if (finishing && !loadedIds.contains(instrumentId)) {
			loadedIds.add(instrumentId);
		}
	}

	/**
	 * Returns the stored list itself, created empty on first use, so callers change the cache by
	 * changing this list.
	 */
	public final List<InstrumentDetails> recordsFor(int instrumentId, List<InstrumentDetails> records,
			String exchangeCode, String symbolCode) {
		String key = makeRecordKey(exchangeCode, symbolCode, instrumentId);
		List<InstrumentDetails> dest;
		dest = this.records.get(key);
		if (dest == null) {
			dest = new ArrayList<InstrumentDetails>();
			this.records.put(key, dest);
		}
		return dest;
	}

	/**
	 * Exchange "EX", symbol "AB" and id 7 give "EX|AB|7", which getSummaries splits back on the
	 * pipe.
	 */
	public final String makeRecordKey(String exchangeCode, String symbolCode, int instrumentId) {
		return exchangeCode + '|' + symbolCode + '|' + instrumentId;
	}

	public final String makeSummaryKey(String ric, String exchangeCode, String ticker, String isin) {
		return ric + '|' + exchangeCode + '|' + ticker + '|' + isin;
	}

	/**
	 * Synchronized, and memoized per query key: a list built once is returned as is on later
	 * calls, even after records change, until clearAll empties the map.
	 */
	public synchronized List<Summary> getSummaries(String ric, String exchangeCode, String ticker,
			String isin) {

		String key = makeSummaryKey(ric, exchangeCode, ticker, isin);
		List<Summary> sum = summaries.get(key);
		if (sum != null) {
			return sum;
		}

		// build register
		sum = new ArrayList<Summary>();
		for (Map.Entry<String, List<InstrumentDetails>> each : records.entrySet()) {
			// Each record key splits back into exchange, symbol and instrument id, e.g. "EX|AB|7"
			// yields "EX", "AB" and 7.
			StringTokenizer tokenizer = new StringTokenizer(each.getKey(), "|");
			String mic = tokenizer.nextToken();
			String symbol = tokenizer.nextToken();
			int aid = Integer.parseInt(tokenizer.nextToken());

			boolean found = false;
			for (InstrumentDetails rec : each.getValue()) {
				String record_ric = rec.getRic();
				String record_mic = rec.getMic();
				String record_ticker = rec.getTicker();
				String record_isin = rec.getIsin();

				// A record matches on equal ric, on equal exchange and ticker together, or on
				// equal isin; null on either side skips that test, and the first match ends the
				// scan of this list.
				found = (ric != null && record_ric != null && ric.equals(record_ric))
						|| (exchangeCode != null && record_mic != null && ticker != null
								&& record_ticker != null && exchangeCode.equals(record_mic) && ticker
								.equals(record_ticker))
						|| (isin != null && record_isin != null && isin.equals(record_isin));

				if (found) {
					break;
				}
			}

			if (found) {
				Summary summary = new Summary(mic, symbol);
				// Summaries are equal by exchange and symbol, so a second instrument id under the
				// same pair joins the existing summary, which moves to the end of the list.
				int indexAt = sum.indexOf(summary);
				if (indexAt >= 0) {
					summary = sum.remove(indexAt);
				}
				summary.addId(aid);
				sum.add(summary);
			}
		}
		// add to cache
		summaries.put(key, sum);
		return sum;
	}

	/**
	 * True once the number of loaded instrument ids equals the number of time frame ids.
	 */
	public boolean isComplete() {
		return loadedIds.size() == NftaRequest.getTimeFrameIds().length;
	}

	public static class Summary {
		public List<Integer> ids;
		public String exchange;
		public String symbol;

		public Summary(String exchange, String symbol) {
			this.exchange = exchange;
			this.symbol = symbol;
			this.ids = new ArrayList<Integer>();
		}

		public List<Integer> getIds() {
			return ids;
		}

		@Override
		public boolean equals(Object o) {
			if (o == null || !(o instanceof Summary)) {
				return false;
			}
			Summary another = (Summary) o;
			// Throws NullPointerException if this summary's exchange or symbol is null.
			return exchange.equals(another.exchange) && symbol.equals(another.symbol);
		}

		public void addId(int aid) {
			if (!ids.contains(aid)) {
				ids.add(aid);
			}
		}
	}

}
