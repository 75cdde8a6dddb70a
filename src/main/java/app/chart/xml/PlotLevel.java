/*
 * Holds one plot level: a fixed id, a price that can change, and a set of enabled indices.
 * addIndex ignores an index that is already present, and containsIndex reports whether a given
 * index was ever added.
 */
package app.chart.xml;

import java.util.HashSet;
import java.util.Set;

/**
 * This class is used to store a plot level and its enabled indices.
 *
 */
public class PlotLevel {

	public final int levelId;
	public double price;
	public final Set<Integer> enabledIndices;

	public PlotLevel(int levelId, double price) {
		super();
		this.levelId = levelId;
		this.price = price;
		this.enabledIndices = new HashSet<Integer>();
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getLevelId() {
		return levelId;
	}

	public double getPrice() {
		return price;
	}
	
	
	public void addIndex(int index) {
		enabledIndices.add(Integer.valueOf(index));
	}

	public boolean containsIndex(int index) {
		return enabledIndices.contains(Integer.valueOf(index));
	}
}
