/*
 * Holds a line plot's style settings, a point list and an ordered list of series, each paired with
 * an active flag. Boxed thickness, label, smooth and colour may start null. mergeDefaults fills
 * them, along with null series keys and an empty point list, from another instance. The thickness
 * and smooth getters unbox, so those two must be set before they are read.
 */
package app.chart.holder;

import app.chart.series.model.LabeledPoint;
import app.chart.series.model.PointList;
import app.chart.series.model.Series;
import app.chart.series.model.XmlWritable;
import app.util.holder.Pair2;
import chart.style.Tick;

import java.util.ArrayList;
import java.util.List;

public class LinePlotParameters {
	public Float thickness;
	public String label;
	/**
	 * Each entry pairs a series with the flag given to addSeries; the entry at position 0 decides
	 * the active series.
	 */
	public final List<Pair2<Series, Boolean>> series;
	public final PointList points;
	public Boolean smooth;
	public boolean visible;
	public Integer color;
	public boolean filled;
		
	public LinePlotParameters(Float thick, String label, Boolean smooth, Integer color) {
		this.thickness = thick;
		this.label = label;
		this.smooth = smooth;
		this.color = color;
		points = new PointList();
		series = new ArrayList<Pair2<Series, Boolean>>();
	}
	
	public Integer getColor() {
		return color;
	}
	
	// The first series, but only if it is flagged as active
	public Series getActiveSeries() {
		if (series.size() > 0) {
			Pair2<Series, Boolean> firstSeries = series.get(0);
			if (firstSeries.getValue()) {
				return firstSeries.getKey();
			}
		}
		
		return null;
	}

	
	public boolean isSmooth() {
		return smooth;
	}
	
	public float getThickness() {
		return thickness;
	}

	
	public String getLabel() {
		return label;
	}
	
	public PointList getPoints() {
		return points;
	}
	
	public void addSeries(Series s, boolean visible) {
		series.add(new Pair2<Series, Boolean>(s, visible));
	}

	public boolean isVisible() {
		return visible;
	}
	
	/**
	 * Unlike getActiveSeries, this returns the first series whatever its flag.
	 */
	public Series getFirstSeries() {
		if (series.size() > 0) {
			return series.get(0).getKey();
		}
		
		return null;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setFilled(boolean filled) {
		this.filled = filled;
	}
	
	// Fills every unset value from the given defaults
	public void mergeDefaults(LinePlotParameters d) {
		if (thickness == null) {
			thickness = d.getThickness();
		}
		
		if (label == null) {
			label = d.getLabel();
		}
		
		if (smooth == null) {
			smooth = d.isSmooth();
		}
		
		if (color == null) {
			color = d.getColor();
		}
		
		// Every entry with a null series takes the defaults' first series, active or not, and
		// keeps its own flag.
		for (int i = 0; i < series.size(); i += 1) {
			Pair2<Series, Boolean> sp = series.get(i);
			if (sp.getKey() == null) {
				sp.setKey(d.getFirstSeries());
			}
		}
		
		// Points come from the defaults only when this list is empty, so existing points are never
		// mixed with default ones.
		if (points.size() == 0) {
			PointList pl = d.getPoints();
			int s = pl.size();
			for (int i = 0; i < s; i += 1) {
				points.addEntry(pl.getPoint(i));
			}
		}
		
	}

	/**
	 * Builds one tick per point in list order, carrying value and label across; an empty list
	 * gives an empty array.
	 */
	public Tick[] getPointValues() {
		int pc = points.size();
		Tick[] ticks = new Tick[pc];
		for (int j = 0; j < pc; j += 1) {
			LabeledPoint pp = points.getPoint(j);
			ticks[j] = new Tick(pp.getValue(), pp.getLabel());
		}
		
		return ticks;
	}
	
	/**
	 * Returns null rather than an empty array when there are no series; every series must be
	 * non-null, since each one's latest point is read.
	 */
	public LabeledPoint[] getSeriesPoints() {
		LabeledPoint[] ind = null;
		
		if (series.size() > 0) {
			ind = new LabeledPoint[series.size()];
			for (int i = 0; i < series.size(); i+=1) {
				Series s = series.get(i).getKey();

				ind[i] = s.getLatestPoint();
			}

		}
		
		return ind;
	}
	
	/**
	 * The array has one slot per series, and slots of inactive series stay null. Series i uses
	 * tick i when one exists, so with three active series and two ticks, the third gets its plain
	 * writer.
	 */
	public XmlWritable[] buildSeriesStyles(Tick[] ticks) {
		XmlWritable[] ans = null;
		
		if (series.size() > 0) {
			ans = new XmlWritable[series.size()];
			for (int i = 0; i < series.size(); i+=1) {
				Pair2<Series, Boolean> p = series.get(i);
				if (p.getValue()) {
					Series watch = p.getKey();
					
					if (ticks != null && i < ticks.length) {
						ans[i] = watch.createWriter(ticks[i].getValue(), ticks[i].getLabel());
					} else {
						ans[i] = watch.getWriter();
					}
				}	
			}

		}
		
		return ans;
	}
	
	public boolean isFilled() {
		return filled;
	}

}
