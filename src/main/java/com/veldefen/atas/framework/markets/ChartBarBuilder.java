package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.studies.chart.Chart;

import java.util.Calendar;

/**
 * Builds the bar for each incoming tick of one chart. Bar bounds are in seconds, and barEndTime 0
 * means no bounds have been computed yet.
 */
public class ChartBarBuilder {
	public Chart chart;
	public long barStartTime = 0;
	public long barEndTime = 0;
	
	public ChartBarBuilder(Chart chart){
		this.chart = chart;
	}
	
	/**
	 * Merges the tick into the chart's last bar. Timestamp and open are kept, high and low widen
	 * to include price, and volume accumulates. hasData false marks an update to an existing bar.
	 */
	public final void fillFromChart(InstrumentMetaData md, double price, double time, double volume, double ch, ChartData2.Bar2 bar) {
		bar.timeStamp = chart.getTimeStamps().getLatestValue();
		bar.open = chart.getOpens().getLatestValue();
		
		if (chart.getHighs().getLatestValue() < price) {
			bar.high = price;
		}
		else {
			bar.high = chart.getHighs().getLatestValue();
		}
		if (chart.getLows().getLatestValue() > price) {
			bar.low = price;
		}
		else {
			bar.low = chart.getLows().getLatestValue();
		}
		bar.close = price;
		bar.volume = chart.getVolumes().getLatestValue() + volume;
		bar.openInterest = ch;
		bar.hasData = false;
	}
	
	/**
	 * Starts a new bar at barStartTime. With bars link on and a previous close, the bar opens at
	 * that close, e.g. prevClose 1.10, price 1.12 gives open 1.10, high 1.12, low 1.10.
	 */
	public final void fillFromPrice(InstrumentMetaData md, double price, double time, double volume, double ch, ChartData2.Bar2 bar) {
		bar.timeStamp = barStartTime;
		
		if(md.isBarsLinkEnabled()) {
			double prevClose = chart.getCloses().getLatestValue();

			if (!Double.isNaN(prevClose)) {
				bar.open = prevClose;
				bar.high = Math.max(prevClose, price);
				bar.low = Math.min(prevClose, price);
			}
			else {
				bar.open = price;
				bar.high = price;
				bar.low = price;
			}
		}
		else {
			bar.open = price;
			bar.high = price;
			bar.low = price;
		}

		bar.close = price;
		bar.volume = volume;
		bar.openInterest = ch;
		bar.hasData = true;
	}
	
	/**
	 * Returns false when the tick is dropped for being older than the last bar. A time scale of 0
	 * means one bar per tick, carrying only close.
	 */
	public boolean addTick(InstrumentMetaData md, double tickBid, double tickTime, double tickVQ, double tickCH, ChartData2.Bar2 bar) {
		/* This is a tick chart */
		if (chart.getChartData().getTimeScale() == 0) {
			double prevTickTime = chart.getTimeStamps().getLatestValue();
			
			//Same timestamp is allowed
			if (!Double.isNaN(prevTickTime) && tickTime < prevTickTime) {
				//Ignore tick if stamp is before last received
				return false;
			}

			bar.timeStamp = tickTime;
			bar.open = Double.NaN;
			bar.high = Double.NaN;
			bar.low = Double.NaN;
			bar.close = tickBid;
			bar.volume = tickVQ;
			bar.openInterest = tickCH;
			bar.hasData = true;
			return true;
		}
		
		//check if we require a new bar
		if(barEndTime == 0) {
			//No bar bounds computed yet
			long prevTickTime = Double.isNaN(chart.getTimeStamps().getLatestValue()) ? 0L : (long)chart.getTimeStamps().getLatestValue();
			
			if(prevTickTime > 0) {
				if(tickTime < prevTickTime) {
					//Ignore tick if stamp is before last received
					return false;
				}
				
				// Passing the previous bar time keeps the new bounds aligned to the bars already
				// in the chart.
				computeBarBounds(md, (long)tickTime, prevTickTime);
				
				//Tick starts a new bar
				if(barStartTime > prevTickTime) {
					fillFromPrice(md, tickBid, tickTime, tickVQ, tickCH, bar);
				}
				else {
					//Tick belongs to same bar
					fillFromChart(md, tickBid, tickTime, tickVQ, tickCH, bar);
				}
			}
			else {
				//No previous bar
				computeBarBounds(md, (long)tickTime, 0);
				fillFromPrice(md, tickBid, tickTime, tickVQ, tickCH, bar);
			}
		}
		else {
			//Bar bounds already known
			if(tickTime < barStartTime)
				//Out of sequence tick, skip
				return false;
			
			// barEndTime is exclusive, so a tick exactly at it opens the next bar.
			if(tickTime >= barEndTime){
				//Means we need a new bar
				computeBarBounds(md, (long)tickTime, Double.isNaN(chart.getTimeStamps().getLatestValue()) ? 0L : (long)chart.getTimeStamps().getLatestValue());
				fillFromPrice(md, tickBid, tickTime, tickVQ, tickCH, bar);
			}
			else{
				//Means tick is within current bar bounds
				fillFromChart(md, tickBid, tickTime, tickVQ, tickCH, bar);
			}
		}
		
		return true;
	}

	/**
	 * Times are seconds and are multiplied by 1000 for Calendar. Scales of 86400 and above are
	 * calendar based, aligned on day, week, month or year.
	 */
	public final void computeBarBounds(InstrumentMetaData md, long tickTime, long previousTime){
		if (chart.getChartData().getTimeScale() >= 86400) {
			Calendar utcCal = null;
			// Without a configured calendar, the previous bar's UTC hour and date are carried over
			// instead of the session open settings.
			if(!md.isCalendarConfigured() && previousTime > 0){
				//Use the previous bar time for hour and date
				utcCal = md.getUtcCalendar();
				utcCal.setTimeInMillis(previousTime*1000);
			}
			
			// Daily and above
			Calendar cCal = md.getHistoryCalendar();
			cCal.setTimeInMillis(tickTime * 1000);
			cCal.set(Calendar.MINUTE, 0);
			cCal.set(Calendar.SECOND, 0);
			cCal.set(Calendar.MILLISECOND, 0);
			if(utcCal != null)
				//Apply the previous bar hour
				cCal.set(Calendar.HOUR_OF_DAY, utcCal.get(Calendar.HOUR_OF_DAY));
			else
				cCal.set(Calendar.HOUR_OF_DAY, md.getDayOpenHour());

			if (chart.getChartData().getTimeScale() == 31536000) {
				// Yearly
				if(utcCal != null){
					cCal.set(Calendar.MONTH, utcCal.get(Calendar.MONTH));
					cCal.set(Calendar.DAY_OF_MONTH, utcCal.get(Calendar.DAY_OF_MONTH));
					//If this year day lands after timestamp, move to one year before
					if (cCal.getTime().getTime() > tickTime * 1000) {
						cCal.add(Calendar.YEAR, -1);
					}
				}
				else {
					cCal.set(Calendar.MONTH, Calendar.JANUARY);
					cCal.set(Calendar.DAY_OF_MONTH, md.getMonthOpenDay());
				}
			} 
			else if (chart.getChartData().getTimeScale() == 2592000) {
				// Monthly
				if(utcCal != null)
					cCal.set(Calendar.DAY_OF_MONTH, utcCal.get(Calendar.DAY_OF_MONTH));
				else 
					cCal.set(Calendar.DAY_OF_MONTH, md.getMonthOpenDay());
				
				//If this day month lands after timestamp, move to one month before
				if (cCal.getTime().getTime() > tickTime * 1000) {
					cCal.add(Calendar.MONTH, -1);
				}
			} 
			else if (chart.getChartData().getTimeScale() == 604800) {
				// Weekly
				if(utcCal != null)
					cCal.set(Calendar.DAY_OF_WEEK, utcCal.get(Calendar.DAY_OF_WEEK));
				else 
					cCal.set(Calendar.DAY_OF_WEEK, md.getWeekOpenDay());
				
				//If this week day lands after timestamp, move to one week before
				if (cCal.getTime().getTime() > tickTime * 1000) {
					cCal.add(Calendar.WEEK_OF_YEAR, -1);
				}
			} 
			else {
				//Daily
				if (cCal.getTime().getTime() > tickTime * 1000) {
					cCal.add(Calendar.DATE, -1);
				}
			}

			// The start is taken before cCal is advanced to the end.
			barStartTime = cCal.getTimeInMillis() / 1000;

			if (chart.getChartData().getTimeScale() == 86400) {
				// Daily
				cCal.add(Calendar.DATE, 1);
			} 
			else if (chart.getChartData().getTimeScale() == 604800) {
				// Weekly
				cCal.add(Calendar.WEEK_OF_YEAR, 1);
			} 
			else if (chart.getChartData().getTimeScale() == 2592000) {
				// Monthly
				cCal.add(Calendar.MONTH, 1);
			} 
			else {
				// Yearly
				cCal.add(Calendar.YEAR, 1);
			}

			barEndTime = cCal.getTimeInMillis() / 1000;
		}
		else if (chart.getChartData().getTimeScale() >= 3600 && md.isCalendarConfigured()) {
					Calendar cal = md.getHistoryCalendar();
					cal.setTimeInMillis(tickTime * 1000);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
			
					int tl = cal.get(Calendar.HOUR_OF_DAY);
			
					int barHours = chart.getChartData().getTimeScale() / 3600;
			
					if (chart.getChartData().getTimeScale() > 86400 / 24) {
						// bars spanning several hours, aligned to the day open hour
						if (tl >= md.getDayOpenHour()) {
							tl = md.getDayOpenHour()
											+ ((tl - md.getDayOpenHour()) / barHours) * barHours;
						}
						else {
							tl = md.getDayOpenHour()
											- (((md.getDayOpenHour() - tl + barHours - 1) / barHours) * barHours);
						}
					}
			
					// The hour can fall outside 0..23 and then wraps to the adjacent day, e.g. -2
					// becomes 22 of the previous day.
					if (tl < 0) {
						cal.set(Calendar.HOUR_OF_DAY, 24 + tl);
						cal.add(Calendar.DAY_OF_MONTH, -1);
					}
					else if (tl > 23) {
						cal.set(Calendar.HOUR_OF_DAY, tl - 24);
						cal.add(Calendar.DAY_OF_MONTH, 1);
					}
					else {
						cal.set(Calendar.HOUR_OF_DAY, tl);
					}
			
					barStartTime = cal.getTimeInMillis() / 1000;

					tl += barHours;

					// The calendar is rebuilt from the tick because the start step may have moved
					// the date.
					cal.setTimeInMillis(tickTime * 1000);
					cal.set(Calendar.MILLISECOND, 0);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MINUTE, 0);
			
					if (tl < 0) {
						cal.set(Calendar.HOUR_OF_DAY, 24 + tl);
						cal.add(Calendar.DAY_OF_MONTH, -1);
					}
					else if (tl > 23) {
						cal.set(Calendar.HOUR_OF_DAY, tl - 24);
						cal.add(Calendar.DAY_OF_MONTH, 1);
					}
					else {
						cal.set(Calendar.HOUR_OF_DAY, tl);
					}
			
					barEndTime = cal.getTimeInMillis() / 1000;
		}
		else {
			// minutes
			if(previousTime == 0){
				//Setup the time bounds
				barStartTime = tickTime - (tickTime % chart.getChartData().getTimeScale());
			}
			else{
				//Time bounds are aligned to the previous bar time
				barStartTime = previousTime + (tickTime - previousTime)/ chart.getChartData().getTimeScale() * chart.getChartData().getTimeScale();
			}

			barEndTime = barStartTime + chart.getChartData().getTimeScale();
		}
	}
}
