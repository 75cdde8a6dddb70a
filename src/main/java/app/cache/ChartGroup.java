/*
 * Holds one instrument's quotes and depth headlines in MapBackedSet collections. Adds and snapshot
 * copies lock on the collection they touch. Each getter copies the set under that lock and then
 * sorts the copy outside it, so callers get a new, naturally ordered list that they may change
 * freely.
 */
package app.cache;

import app.analysis.AnalysisDetail;
import app.analysis.AnalysisSimpleHeadline;
import app.collection.MapBackedSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ChartGroup {

	public final Collection<AnalysisDetail> quotes;
	public final Collection<AnalysisSimpleHeadline> depths;

	public ChartGroup(String baseCircle, int articleId) {
		this.quotes = new MapBackedSet<AnalysisDetail>();
		this.depths = new MapBackedSet<AnalysisSimpleHeadline>();
		// these instances are discarded
		new MapBackedSet<AnalysisDetail>();
		new MapBackedSet<AnalysisSimpleHeadline>();
	}

	public void addQuotes(Collection<AnalysisDetail> newQuotes) {
		// Each set is its own lock, so adding quotes never waits on a depth reader.
		synchronized (quotes) {
			quotes.addAll(newQuotes);
		}
	}

	public void addDepths(Collection<AnalysisSimpleHeadline> newDepths) {
		synchronized (depths) {
			depths.addAll(newDepths);
		}
	}

	public List<AnalysisDetail> getQuotes() {
		ArrayList<AnalysisDetail> all;
		synchronized (quotes) {
			all = new ArrayList<AnalysisDetail>(quotes);
		}
		// Sorting the copy uses the natural order of AnalysisDetail and runs outside the lock, so
		// writers wait only for the copy.
		Collections.sort(all);
		return all;
	}

	public List<AnalysisSimpleHeadline> getDepths() {
		ArrayList<AnalysisSimpleHeadline> all;
		synchronized (depths) {
			all = new ArrayList<AnalysisSimpleHeadline>(depths);
		}
		Collections.sort(all);
		return all;
	}
}
