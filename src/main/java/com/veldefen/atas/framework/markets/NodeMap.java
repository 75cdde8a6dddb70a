package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.map.ShortHashMap;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Chart nodes keyed by time scale. state is the price field key passed as the timeScale argument
 * to applyUpdate, and reset sets it to -1.
 */
public class NodeMap {
	/**
	 * Copy-on-write: putNode and removeNode swap in a new TreeMap, so loops over values() see a
	 * stable snapshot.
	 */
	public volatile SortedMap<Integer, ChartData2> nodes = new TreeMap<>();
	
	public short state = 0;

	/**
	 * Returns a unless it is null or NaN, otherwise b, or NaN when b is null.
	 */
	public final double firstValid(Double a, Double b) {
		if(a != null && !Double.isNaN(a))
			return a;

		if(b == null)
			return Double.NaN;
		
		return b;
	}

	/**
	 * True when a is missing or NaN. Otherwise it is true only when b is present and differs.
	 */
	public final boolean isChanged(Double a, Double b) {
		if (a == null || Double.isNaN(a))
			return true;
		return (b != null && !a.equals(b));
	}
	
	public final void applyUpdate(short timeScale, ShortHashMap<Double> pdatamap, ShortHashMap<Double> hdatamap, boolean full, long timestamp){
		//Only accept if quote date changed or is full update
		if (this.isChanged(hdatamap.get((short)5), pdatamap.get((short)5)) || full) {
			//Get bid from new map if exists, or from old map if not
			double quoteBid = this.firstValid(pdatamap.get(timeScale), hdatamap.get(timeScale));

			//Do not allow price if no valid quote bid
			if (Double.isNaN(quoteBid)) {
				return;
			}	
			
			double quoteDate = this.firstValid(pdatamap.get((short)17), hdatamap.get((short)17)); 

			if(Double.isNaN(quoteDate))
				//Ignore if there is no quote date (field 17)
				return;
			
			//Get last change from new map if exists, or from old map if not
			double tickCH = this.firstValid(pdatamap.get((short)8), hdatamap.get((short)8));
			
			//Get volume change from new map if exists, or from old map if not
			double tickVQ = this.firstValid(pdatamap.get((short)7), hdatamap.get((short)7));

			for (ChartData2 node : this.nodes.values()) {
				node.addQuote(quoteBid, quoteDate, tickCH, tickVQ, timestamp);
			}
		}
	}
	

	public void onUpdate(final InstrumentMetaData md, final ShortHashMap<Double> pdatamap, final ShortHashMap<Double> hdatamap, boolean full, long timestamp){
		if (md.getBarsPeriodType() != 0 ) {
			/*
			 * The bars interval gives the price field to use
			 */
			if (this.state != md.getBarsInterval())
			{
				this.state = md.getBarsInterval(); 
			}
		}
		else {
			// Once field 6 is chosen it stays. From state 0 or -1, field 6 wins over field 10, and an
			// update with neither is dropped.
			if (this.state == 10) {
				Double temp = pdatamap.get((short)6);
				if (temp != null && !Double.isNaN(temp)){
					this.state = 6;
				}	
			}
			else if (this.state == 0 || this.state == -1) {	
				Double temp = pdatamap.get((short)6);
				if (temp != null && !Double.isNaN(temp)){
					this.state = 6;
				}
				else {
					temp = pdatamap.get((short)10);
					if (temp == null || Double.isNaN(temp)){
						return;
					}
					this.state = 10;
				}
			}
		}
		applyUpdate(this.state, pdatamap, hdatamap, full, timestamp);
	}
	
	public void reset() {
		this.state = -1;
	}
	
	public void activateNodes() {
		for (ChartData2 c : this.nodes.values()) {
			c.prepareIncrease();
		}
	}
	
	public void deactivateNodes() {
		for (ChartData2 c : this.nodes.values()) {
			c.flushPending();
		}
	}
	
	public void flushNodes() {
		for (ChartData2 c : this.nodes.values()) {
			c.processUpdate();
		}
	}
	
	public ChartData2 getNode(Integer ts){
		return this.nodes.get(ts);
	}

	public ChartData2 removeNode(Integer ts){
		SortedMap<Integer, ChartData2> tempNodes = new TreeMap<Integer, ChartData2>();
		tempNodes.putAll(this.nodes);
		ChartData2 node = tempNodes.remove(ts);
		this.nodes = tempNodes;
		return node;
	}
	
	public void putNode(Integer ts, ChartData2 node){
		SortedMap<Integer, ChartData2> tempNodes = new TreeMap<Integer, ChartData2>();
		tempNodes.putAll(this.nodes);
		tempNodes.put(ts, node);
		this.nodes = tempNodes;
	}
	
}
