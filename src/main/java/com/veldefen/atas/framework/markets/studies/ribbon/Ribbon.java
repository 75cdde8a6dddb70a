/*
 * Produces a ten-line ribbon study: each of ten modifiable series is filled by RibbonAlgo from the
 * settings' closes series, using one configured period per line. The private constructor is
 * reached through the cache's buildStudyData. It creates the series from RibbonProperty's output
 * definitions and registers each one by its code. rebuildData recomputes every series from
 * scratch, updateData recomputes only index 0 through the same algorithm, and clearData empties
 * all ten. release removes this instance's settings from the shared cache.
 */
package com.veldefen.atas.framework.markets.studies.ribbon;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Ribbon extends StudyData<RibbonSettings> {

	/**
	 * Shared by all Ribbon instances; its buildStudyData override is the only place in this class
	 * that calls the private constructor, so Ribbon objects are obtained through getInstance, not
	 * through new.
	 */
	public static final StudyDataCache<RibbonSettings, Ribbon> INSTANCES_CACHE = new StudyDataCache<RibbonSettings, Ribbon>() {
		/* (non-Javadoc)
		 * @see com.veldefen.atas.framework.markets.StudyDataCache#buildStudyData(com.veldefen.atas.framework.markets.StudyDataSettings)
		 */
		@Override
		public Ribbon buildStudyData(RibbonSettings settings) {
			return new Ribbon(settings);
		}
	};
	
	/**
	 * Output series s1 to s10 pair with period1 to period10 of the settings in both compute calls
	 * below; keep the two lists in the same order when editing either one.
	 */
	public final ModifiableSeries s1;
	public final ModifiableSeries s2;
	public final ModifiableSeries s3;
	public final ModifiableSeries s4;
	public final ModifiableSeries s5;
	public final ModifiableSeries s6;
	public final ModifiableSeries s7;
	public final ModifiableSeries s8;
	public final ModifiableSeries s9;
	public final ModifiableSeries s10;
	
	private Ribbon(RibbonSettings settings) {
		super(settings);
		
		// The factory comes from the chart data held by the settings; each series is created with
		// this study and the matching output property fetched from RibbonProperty by its code.
		final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
		
		this.s1 = seriesFactory.createSeries(this, RibbonProperty.getInstance().getOutputSeriesProperty(RibbonProperty.OUTPUT_SERIES_S1));
		this.s2 = seriesFactory.createSeries(this, RibbonProperty.getInstance().getOutputSeriesProperty(RibbonProperty.OUTPUT_SERIES_S2));
		this.s3 = seriesFactory.createSeries(this, RibbonProperty.getInstance().getOutputSeriesProperty(RibbonProperty.OUTPUT_SERIES_S3));
		this.s4 = seriesFactory.createSeries(this, RibbonProperty.getInstance().getOutputSeriesProperty(RibbonProperty.OUTPUT_SERIES_S4));
		this.s5 = seriesFactory.createSeries(this, RibbonProperty.getInstance().getOutputSeriesProperty(RibbonProperty.OUTPUT_SERIES_S5));
		this.s6 = seriesFactory.createSeries(this, RibbonProperty.getInstance().getOutputSeriesProperty(RibbonProperty.OUTPUT_SERIES_S6));
		this.s7 = seriesFactory.createSeries(this, RibbonProperty.getInstance().getOutputSeriesProperty(RibbonProperty.OUTPUT_SERIES_S7));
		this.s8 = seriesFactory.createSeries(this, RibbonProperty.getInstance().getOutputSeriesProperty(RibbonProperty.OUTPUT_SERIES_S8));
		this.s9 = seriesFactory.createSeries(this, RibbonProperty.getInstance().getOutputSeriesProperty(RibbonProperty.OUTPUT_SERIES_S9));
		this.s10 = seriesFactory.createSeries(this, RibbonProperty.getInstance().getOutputSeriesProperty(RibbonProperty.OUTPUT_SERIES_S10));
		
		// Registers each series in the inherited outputSeriesByCode map under the code its
		// property returns, so it can be looked up by code; a series left out here would still be
		// computed but could not be found by code.
		this.outputSeriesByCode.put(this.s1.getSeriesProperty().getCode(), this.s1);
		this.outputSeriesByCode.put(this.s2.getSeriesProperty().getCode(), this.s2);
		this.outputSeriesByCode.put(this.s3.getSeriesProperty().getCode(), this.s3);
		this.outputSeriesByCode.put(this.s4.getSeriesProperty().getCode(), this.s4);
		this.outputSeriesByCode.put(this.s5.getSeriesProperty().getCode(), this.s5);
		this.outputSeriesByCode.put(this.s6.getSeriesProperty().getCode(), this.s6);
		this.outputSeriesByCode.put(this.s7.getSeriesProperty().getCode(), this.s7);
		this.outputSeriesByCode.put(this.s8.getSeriesProperty().getCode(), this.s8);
		this.outputSeriesByCode.put(this.s9.getSeriesProperty().getCode(), this.s9);
		this.outputSeriesByCode.put(this.s10.getSeriesProperty().getCode(), this.s10);
	}

	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyData#clearData()
	 */
	@Override
	public void clearData() {
		// Only empties the series and recomputes nothing; isEmpty reports true after this call
		// until one of the compute paths runs again.
		this.s1.clear();
		this.s2.clear();
		this.s3.clear();
		this.s4.clear();
		this.s5.clear();
		this.s6.clear();
		this.s7.clear();
		this.s8.clear();
		this.s9.clear();
		this.s10.clear();
	}

	/**
	 * @return the s1
	 */
	public Series getS1() {
		return this.s1;
	}

	/**
	 * @return the s10
	 */
	public Series getS10() {
		return this.s10;
	}

	/**
	 * @return the s2
	 */
	public Series getS2() {
		return this.s2;
	}

	/**
	 * @return the s3
	 */
	public Series getS3() {
		return this.s3;
	}

	/**
	 * @return the s4
	 */
	public Series getS4() {
		return this.s4;
	}

	/**
	 * @return the s5
	 */
	public Series getS5() {
		return this.s5;
	}

	/**
	 * @return the s6
	 */
	public Series getS6() {
		return this.s6;
	}

	/**
	 * @return the s7
	 */
	public Series getS7() {
		return this.s7;
	}

	/**
	 * @return the s8
	 */
	public Series getS8() {
		return this.s8;
	}

	/**
	 * @return the s9
	 */
	public Series getS9() {
		return this.s9;
	}

	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyData#getTimeStamps()
	 */
	@Override
	public final Series getTimeStamps() {
		// A ribbon has no time axis of its own; it returns the time stamps of the parent study
		// named in its settings.
		return getSettings().getParentStudy().getTimeStamps();
	}

	/**
	 * Looks the instance up in INSTANCES_CACHE by settings; the construction code sits in the
	 * cache's buildStudyData override above.
	 */
	public static final Ribbon getInstance(final RibbonSettings settings) {
		return INSTANCES_CACHE.get(settings);
	}
	
	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyData#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		// Tests s1 alone for emptiness; both compute paths write all ten series at the same index,
		// so s1 stands for the whole set.
		return this.s1.isEmpty();
	}

	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyData#rebuildData()
	 */
	@Override
	public void rebuildData() {
		// Calls the overload without an index, which clears all ten series and then computes every
		// index of the closes from the last down to 0; if the closes series is empty, the outputs
		// stay empty.
		IndicatorAlgo.RIBBON.compute(
				getSettings().getSourceCloses(),
				getSettings().getPeriod1(),
				getSettings().getPeriod2(),
				getSettings().getPeriod3(),
				getSettings().getPeriod4(),
				getSettings().getPeriod5(),
				getSettings().getPeriod6(),
				getSettings().getPeriod7(),
				getSettings().getPeriod8(),
				getSettings().getPeriod9(),
				getSettings().getPeriod10(),
				this.s1, 
				this.s2, 
				this.s3, 
				this.s4, 
				this.s5, 
				this.s6, 
				this.s7, 
				this.s8, 
				this.s9, 
				this.s10);
	}

	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyData#release()
	 */
	@Override
	public void release() {
		// Removes only this study's settings entry from the shared cache; the series are not
		// cleared here.
		INSTANCES_CACHE.remove(getSettings());
	}

	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyData#updateData(boolean)
	 */
	@Override
	public void updateData(boolean backwards) {
		// Recomputes only index 0 and passes the backwards flag on as the algorithm's update
		// argument; if the closes series has no values, the algorithm returns without writing
		// anything.
		IndicatorAlgo.RIBBON.compute(
				getSettings().getSourceCloses(),
				getSettings().getPeriod1(),
				getSettings().getPeriod2(),
				getSettings().getPeriod3(),
				getSettings().getPeriod4(),
				getSettings().getPeriod5(),
				getSettings().getPeriod6(),
				getSettings().getPeriod7(),
				getSettings().getPeriod8(),
				getSettings().getPeriod9(),
				getSettings().getPeriod10(),
				this.s1, 
				this.s2, 
				this.s3, 
				this.s4, 
				this.s5, 
				this.s6, 
				this.s7, 
				this.s8, 
				this.s9, 
				this.s10,
				0,
				backwards);

	}

}
