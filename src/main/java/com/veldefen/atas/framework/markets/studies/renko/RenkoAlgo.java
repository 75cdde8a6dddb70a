/*
 * Builds Renko bricks of fixed size pipSize from a close series, where offset 0 is the newest bar,
 * and writes the open, low, high, close, volume and time series in step. The incremental compute
 * handles one source bar: it may add several bricks or only add volume. The rebuild clears all six
 * outputs and replays the bars from oldest to newest without notifications. Bricks added with
 * notify set call back into the Renko held in studyData, so setStudyData has to run before such
 * calls.
 */
package com.veldefen.atas.framework.markets.studies.renko;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class RenkoAlgo extends IndicatorAlgo {
	public Renko studyData;
	
	public RenkoAlgo(String code) {
		super(code);
	}

	public final void compute(double pipSize, Series sourceCloses, Series volumes, Series sourceTimestamps,
			ModifiableSeries opens, ModifiableSeries lows, ModifiableSeries highs, ModifiableSeries closes,
			ModifiableSeries vol, ModifiableSeries time, boolean notify, int offset, boolean increasing) {
		int minimumNumberOfPoints = this.getSourceMinimumPoints();
		// Calls with increasing false return at once, so only new source bars can add bricks or
		// volume.
		if (sourceCloses.getValueCount() < minimumNumberOfPoints + offset || !increasing) {
			return;
		}
		double newClose = sourceCloses.getValueUnchecked(offset);
		double newTimeStamp = sourceTimestamps.getValueUnchecked(offset);
		double newVol = volumes.getValueUnchecked(offset);
		double prevVol = vol.getLatestValue();
		if (closes.getValueCount() > 0) { // not first bar in this chart
			double tempRenkoOpen = opens.getLatestValue();
			double tempRenkoClose = closes.getLatestValue();

			boolean isUp = tempRenkoClose > tempRenkoOpen;
			// A rise needs two pips from the last brick's open, so a reversal grows from the
			// previous open. For example, with pip 1 a falling brick 10→9 needs a close of 12 to
			// add the brick 10→11.
			if (newClose >= tempRenkoOpen + 2 * pipSize) {
				// A flat brick, as made for the first bar, is first turned into a one-pip up brick
				// so that the loop starts from a set direction.
				if (tempRenkoOpen == tempRenkoClose) {
					tempRenkoClose = tempRenkoOpen + pipSize;
					isUp = true;
					closes.setLatestValue(tempRenkoClose);
					highs.setLatestValue(tempRenkoClose);
				}
				// Counts the whole pips beyond the first. With pip 1, a flat brick at 10 and a
				// close of 13.5, the brick becomes 10→11, and floor(2.5) = 2 more bricks follow,
				// 11→12 and 12→13.
				int num_box = (int) Math.floor((newClose - tempRenkoOpen - pipSize) / pipSize);
				for (int i = 0; i < num_box; i++) {
					if (isUp) {
						tempRenkoOpen = tempRenkoOpen + pipSize;
					}
					tempRenkoClose = tempRenkoOpen + pipSize;
					isUp = true;
					opens.add(tempRenkoOpen);
					lows.add(tempRenkoOpen);
					closes.add(tempRenkoClose);
					highs.add(tempRenkoClose);
					// Every brick made from one source bar gets that bar's full volume and time
					// stamp.
					vol.add(newVol);
					time.add(newTimeStamp);
					triggerIncrease(notify);
				}
			} else if (newClose <= tempRenkoOpen - 2 * pipSize) {
				if (tempRenkoOpen == tempRenkoClose) {
					tempRenkoClose = tempRenkoOpen - pipSize;
					isUp = false;
					closes.setLatestValue(tempRenkoClose);
					lows.setLatestValue(tempRenkoClose);
				}
				int num_box = (int) Math.floor((tempRenkoOpen - pipSize - newClose) / pipSize);
				for (int i = 0; i < num_box; i++) {
					if (!isUp) {
						tempRenkoOpen = tempRenkoOpen - pipSize;
					}
					tempRenkoClose = tempRenkoOpen - pipSize;
					isUp = false;
					// a falling brick opens at its high and closes at its low
					opens.add(tempRenkoOpen);
					lows.add(tempRenkoClose);
					closes.add(tempRenkoClose);
					highs.add(tempRenkoOpen);
					vol.add(newVol);
					time.add(newTimeStamp);
					triggerIncrease(notify);
				}
			} else {
				// A move of less than two pips from the open only adds the bar's volume to the
				// latest brick.
				vol.setLatestValue(prevVol + newVol);
			}
		} else { // first bar in this chart
			// The first bar makes a flat brick at its close, which gives later bars an open to
			// measure from.
			opens.add(newClose);
			closes.add(newClose);
			lows.add(newClose);
			highs.add(newClose);
			vol.add(newVol);
			time.add(newTimeStamp);
			triggerIncrease(notify);
		}
	}
	
	public final void compute(double pipSize, Series sourceCloses, Series volumes, Series sourceTimestamps,
			ModifiableSeries opens, ModifiableSeries lows, ModifiableSeries highs, ModifiableSeries closes,
			ModifiableSeries vol, ModifiableSeries time) {
		opens.clear();
		highs.clear();
		lows.clear();
		closes.clear();
		vol.clear();
		time.clear();
		// getRequiredPoints is 1, so offsets run from count-1 to 0; notify false keeps a rebuild
		// from notifying children once per brick.
		for (int i = sourceCloses.getValueCount() - getRequiredPoints(); i >= 0; --i) {
			this.compute(pipSize, sourceCloses, volumes, sourceTimestamps, opens, lows, highs, closes, 
				vol, time, false, i, true);
		}
	}

	/** This indicator cannot be called with less than this many points for the arguments. */
	public int getRequiredPoints() {
		return 1;
	}

	/** This indicator cannot be computed with less points than this for the source series. */
	public final int getSourceMinimumPoints() {
		return 1;
	}
	
	public void setStudyData(Renko study) {
		studyData = study;
	}

	public void triggerIncrease(boolean notify) {
		if(notify && studyData != null) {
			studyData.notifyStudyIncreased();
		}
	}
}
