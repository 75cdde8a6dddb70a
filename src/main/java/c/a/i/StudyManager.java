package c.a.i;

import app.chart.cache.CompositeStudyHandler;
import app.chart.cache.StudyRequestHandler;
import app.chart.series.BaseSeriesXml;
import app.chart.series.ChartResult;
import app.chart.series.ChartStyle;
import app.chart.studyui.BaseStudy;
import app.chart.studyui.StudyInstance;
import app.chart.studyui.StudySelection;
import app.chart.xml.ChartStudy;
import app.chart.xml.ChartXmlWriter;
import app.chart.xml.LabelEntry;
import app.chart.xml.OutputSeriesMap;
import app.chart.xml.PlotDataMap;
import app.chart.xml.PlotLevel;
import app.chart.xml.PlotSeries;
import app.chart.xml.StudyValue;

import app.util.holder.IdSource;
import app.chart.cache.SeriesRegistry;

import app.chart.xy.AbstractXYChartRenderer;
import app.chart.plot.ChartController;
import app.chart.plot.ChartView;
import app.chart.plot.FibDataLoader;
import app.chart.plot.InstrumentChartBase;
import app.chart.plot.PlotBuilder;
import app.chart.ChartItem;
import chart.style.Tick;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.StudyInterestListener;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xml.sax.SAXException;

/**
 * The StudyManager manages chart studies on a chart.
 */
public class StudyManager {

	public final ApplicationChartDatabase chartDatabase;
	@Deprecated
	public final ChartView chartModel;

	public final ChartController marketSource;

	/**
	 * All studies by their index, placed on the chart or not.
	 */
	public final Map<Integer, StudyInstance> studies;
	/**
	 * Panel ID of each placed study by its study index.
	 */
	public final Map<Integer, Integer> studyPlacements;
	public final Map<String, Integer> panelIndexByKey;
	public final List<ChartStudy> studyDefinitions;

	public int maxPanelIndex;
	public final IdSource idGenerator;

	public Integer selectedId;
	public BaseSeriesXml selectedSetting;

	public StudyManager(final ChartView model, final ChartController source, final ApplicationChartDatabase chartDatabase, final IdSource idGenerator) {
		this.chartModel = model;
		this.marketSource = source;
		this.idGenerator = idGenerator;
		this.chartDatabase = chartDatabase;

		studies = new HashMap<Integer, StudyInstance>();
		// Every key of studyPlacements is expected to be a key of studies too, since several
		// methods use studies.get on placement keys without a null check.
		studyPlacements = new HashMap<Integer, Integer>();
		panelIndexByKey = new HashMap<String, Integer>();
		studyDefinitions = new ArrayList<ChartStudy>();

		// nextPanelIndex pre-increments, so the first new panel gets 128. writeChart treats view
		// 127 as the volume view.
		maxPanelIndex = 127;
	}

	public StudySelection buildChartState() {
		final StudySelection storage = new StudySelection(chartModel.isCountedPlotType());

		if (studyPlacements.size() > 0) {
			for (final Map.Entry<Integer, Integer> e : studyPlacements.entrySet()) {
				final int studyIndex = e.getKey();
				final int panelIndex = e.getValue();
				final StudyInstance instance = studies.get(studyIndex);
				// Each placed study overwrites the color scheme, so the last one in HashMap order
				// wins.
				storage.setColorScheme(chartModel.getChartData().getChartController().getChartItem().getSource());
				storage.addOutput(panelIndex, instance);
			}
		}

		final app.chart.plot.StudyManager chartData = chartModel.getChartData();
		final List<PlotBuilder> subs = chartData.getSubscriptions(0);
		for (int i = 0; i < subs.size(); i++) {
			final PlotBuilder builder = subs.get(i);
			final int studyId = builder.getStudy().getRenderer().getColor();
			storage.getEnabledOutputs().add(studyId);
		}

		final InstrumentChartBase chartController = chartModel.getChartData().getChartController();
		final Tick[] ticks = chartController.getStudy().getRenderer().getEntries();
		if (ticks != null) {
			for (int i = 0; i < ticks.length; i++) {
				storage.getEnabledOutputs().add(ticks[i].getValue());
			}
		}
		final Tick[] secondaryTicks = chartController.getStudy().getRenderer().getSelectedEntries();
		if (secondaryTicks != null) {
			for (int i = 0; i < secondaryTicks.length; i++) {
				storage.getEnabledOutputs().add(secondaryTicks[i].getValue());
			}
		}
		return storage;
	}

	/**
	 * Removes a single study from the chart.
	 * 
	 * @param studyId
	 * @return The removed study or <code>null</code> if no study was removed.
	 */
	public StudyInstance removeStudy(final int studyId) {
		// Must run while the instance is still in studies, because detachStudy looks it up there
		// and releases the chart plots only if it finds it.
		detachStudy(studyId);
		final StudyInstance instance = studies.remove(studyId);
		if (instance != null) {
			studyPlacements.remove(studyId);
			if (selectedId != null && selectedId == studyId) {
				selectedId = null;
			}
			try {
				// A failure to close is only printed; the study stays removed from both maps.
				instance.closeSource();
			} catch (MarketDataException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}

	/**
	 * Removes the currently selected study.
	 */
	public synchronized void removeSelectedStudy() {
		if (selectedId != null) {
			removeStudy(selectedId);
		}
	}

	/**
	 * Requests the data of all stored studies again and refreshes the chart.
	 * 
	 * @throws MarketDataException
	 */
	public void refreshStudies() throws MarketDataException {
		final Collection<StudyInstance> values = studies.values();
		if (values.size() > 0) {
			final MarketDataManager marketData = marketSource.getMarketDataManager();
			final Iterator<StudyInstance> it = values.iterator();
			final StudyRequestHandler requestManager = new StudyRequestHandler(marketData, marketSource.getInterest());
			while (it.hasNext()) {
				final StudyInstance studyInstance = it.next();
				final StudyData study = studyInstance.getPlot();
				final InterestHandle2 interest = requestManager.runStudy(study, marketSource.getStudyInterestListener());
				studyInstance.setSource(interest);
			}
			// The chart refreshes once, after every study got its new interest.
			marketSource.refresh();
		}
	}

	/**
	 * Checks if the study is currently placed on the chart.
	 * 
	 * @param studyIndex
	 * @return <code>true</code> If the study with the specified index is currently placed on a panel of the chart.
	 */
	public boolean isStudyPlaced(final int studyIndex) {
		return studyPlacements.containsKey(studyIndex);
	}

	/**
	 * @return The map of the current study placements. The key contains the study index and the value containts the placement / panel
	 *         index.
	 */
	public Map<Integer, Integer> getStudyPlacements() {
		// Returns the live map, so changes by callers change this manager's placements.
		return studyPlacements;
	}

	/**
	 * Detaches the study with the given index from its panel on the chart.
	 * 
	 * @param studyId
	 * @return true if the study existed on the chart else otherwise
	 */
	public boolean detachStudy(int studyId) {
		final StudyInstance removed = studies.get(studyId);
		if (removed != null) {
			final Integer old = studyPlacements.remove(studyId);
			if (old != null) {
				chartModel.removeChartsByType(studyId);
			}
			return true;
		}
		return false;
	}

	/**
	 * Removes all studies from the chart.
	 */
	public void removeAllStudies() {
		final Set<Integer> keys = studies.keySet();
		// The keys are copied because removeStudy removes from studies, and removing while
		// iterating the live key set would throw ConcurrentModificationException.
		final List<Integer> keyList = new ArrayList<Integer>(keys);
		for (int i = 0; i < keyList.size(); i++) {
			removeStudy(keyList.get(i));
		}
	}

	/**
	 * Gets a HashMap representing of the current studies. Note that studies that are not displays on the chart at the moment are also
	 * returned in this list.
	 * 
	 * @return The map of studies stored.
	 */
	public Map<Integer, StudyInstance> getStudies() {
		// Returns the live map, so changes by callers change the stored studies.
		return studies;
	}

	public void select(final Integer studyIndex, final BaseSeriesXml plot) {

		// The old selection's visibility is reset before the fields change. With a null index, as
		// from clearSelection, only that reset has effect.
		applySelection(false);

		this.selectedId = studyIndex;
		this.selectedSetting = plot;

		applySelection(true);

	}

	public void handleEvent(final AbstractXYChartRenderer render) {
		final Set<Integer> keys = studyPlacements.keySet();
		for (final int studyId : keys) {
			final StudyInstance instance = studies.get(studyId);
			for (final BaseSeriesXml plot : instance.getPlots()) {
				if (plot.getChart() == render) {
					// break leaves only the plot loop. If plots of several placed studies use this
					// renderer, the last one visited stays selected.
					select(studyId, plot);
					break;
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	public final void applySelection(final boolean visible) {
		if (selectedId != null) {
			// selectedId must be a key of studies, and removeStudy clears it when that study goes.
			final StudyInstance selectedStudy = studies.get(selectedId);
			selectedStudy.setAllPlotsVisible(visible);
			if (selectedSetting != null) {
				selectedStudy.setPlotVisible(selectedSetting, visible);
			}
			chartModel.setVisibilityByIndex(selectedId, visible);
		}
	}

	/**
	 * @return selected study or <code>null</code> if no study is selected.
	 */
	public synchronized StudyInstance getSelectedStudy() {
		if (selectedId != null) {
			return studies.get(selectedId);
		}
		return null;
	}

	/**
	 * @return a map containing the lists of studies divided into panels.
	 */
	public Map<Integer, List<StudyInstance>> getStudiesByPanel() {
		final Map<Integer, List<StudyInstance>> lists = new HashMap<Integer, List<StudyInstance>>();

		for (Map.Entry<Integer, Integer> e : studyPlacements.entrySet()) {
			final int studyIndex = e.getKey();
			final int panel = e.getValue();
			final StudyInstance instance = studies.get(studyIndex);
			List<StudyInstance> panelList = lists.get(panel);
			if (panelList == null) {
				panelList = new ArrayList<StudyInstance>();
				lists.put(panel, panelList);
			}
			panelList.add(instance);
		}

		return lists;
	}

	public List<StudyInstance> getPlacedStudies() {
		if (this.studyPlacements.size() > 0) {
			final List<StudyInstance> placedList = new ArrayList<StudyInstance>(studyPlacements.size());
			final Set<Integer> keys = studyPlacements.keySet();
			for (Integer index : keys) {
				placedList.add(studies.get(index));
			}
			return placedList;
		} else {
			// An immutable empty list when nothing is placed.
			return Collections.emptyList();
		}
	}

	/**
	 * Adds a new study on the chart.
	 * 
	 * @param instance
	 *        - the study instance to copy
	 * @return the new study index or <code>null</code> if the study could not be placed
	 */
	public Integer addStudy(final CheckThread thread, final StudyInstance instance, final HashMap<String, Double> values, final Integer panelId) {
		final StudyData study = instance.getPlot();
		final PlotDataMap map = instance.getStudy();
		final MarketDataManager marketData = marketSource.getMarketDataManager();
		final StudyInterestListener listener = marketSource.getStudyInterestListener();
		final ChartData2 chartData = marketSource.getInterest();
		final IdSource idGenerator = marketSource.getIdSource();
		final StudyRequestHandler requestManager = new StudyRequestHandler(marketData, chartData);
		try {
			final StudyDataSettings descriptor = requestManager.buildDescriptor(study);
			final InterestHandle2 interest = marketData.createStudyInterest(descriptor, 200, listener);
			final StudyInstance instance2 = new StudyInstance(idGenerator.nextId(), map, interest);
			instance2.setValues(values);// sets the previous values again
			if (placeStudy(instance2, panelId, true)) {
				// The interest starts only after placement succeeded, so the interest of a
				// rejected study is never started here.
				interest.start();
				return instance2.getIndex();
			} else {
				return null;
			}
		} catch (final MarketDataException e) {
			// Fallback when the descriptor or interest cannot be built. The copy keeps the source
			// of the given instance and is stored without being attached, with panelId as given,
			// possibly null. Its index is returned either way.
			final StudyInstance instance2 = new StudyInstance(idGenerator.nextId(), map, instance.getSource());
			instance2.setValues(values);// sets the previous values again
			placeStudy(instance2, panelId, false);
			return instance2.getIndex();
		}
	}

	/**
	 * Adds a new study on the chart. A new study instance will be created during this process.
	 * 
	 * @param study
	 * @param map
	 * @return the new study index or <code>null</code> if the study could not be placed
	 * @throws MarketDataException
	 */
	public Integer addStudy(final CheckThread thread, final StudyData<?> study, final PlotDataMap map, final HashMap<String, Double> values, final Integer panelId)
			throws MarketDataException {
		final MarketDataManager marketData = marketSource.getMarketDataManager();
		final StudyInterestListener listener = marketSource.getStudyInterestListener();
		final ChartData2 chartData = marketSource.getInterest();
		final IdSource idGenerator = marketSource.getIdSource();
		final StudyRequestHandler requestManager = new StudyRequestHandler(marketData, chartData);
		final StudyDataSettings descriptor = requestManager.buildDescriptor(study);
		final InterestHandle2 interest = marketData.createStudyInterest(descriptor, 200, listener);
		final StudyInstance instance = new StudyInstance(idGenerator.nextId(), map, interest);
		instance.setValues(values); // sets the loaded values for the study
		if (placeStudy(instance, panelId, true)) {
			interest.start();
			return instance.getIndex();
		} else {
			return null;
		}
	}

	public Boolean replaceStudy(final CheckThread thread, final int oldStudyId, final StudyData<?> study, final HashMap<String, Double> newValues, final PlotDataMap plotDataMap,
			final Integer panelId) throws MarketDataException {
		// remove old instance
		final StudyInstance replaced = studies.remove(oldStudyId);
		final Integer oldPlacement = studyPlacements.remove(oldStudyId);

		if (replaced != null) {

			// The old study leaves studies before addStudy runs because placeStudy rejects a study
			// whose Java name matches any stored study, so a replacement with the same code would
			// otherwise get null. If addStudy throws, the exception leaves this method with the
			// old study already removed and released.
			chartModel.removeChartsByType(oldStudyId);

			final Integer newStudyId = addStudy(thread, study, plotDataMap, newValues, panelId);
			if (newStudyId == null) {

				// rollback failure
				studies.put(oldStudyId, replaced);
				if (oldPlacement != null) {
					studyPlacements.put(oldStudyId, oldPlacement);

					// removeChartsByType dropped the old plots, so assignPanel rebuilds them on the old
					// panel once both maps hold the old entries again.
					assignPanel(oldStudyId, oldPlacement);
				}

				return false;
			} else {
				replaced.closeSource();
				// update selection
				if (selectedId != null && selectedId == oldStudyId) {
					selectedId = newStudyId;
					applySelection(true);
				}
				return true;
			}
		} else {
			// null means no study had oldStudyId; false means the replacement was not placed and
			// the old study was restored.
			return null;
		}
	}

	public final void loadStudies(final CheckThread thread, final PlotSeries historyPlot, final List<ChartStudy> studyData, final List<PlotLevel> panelTemplates) throws SAXException,
			MarketDataException {

		final List<InterestHandle2> tempHandles = new ArrayList<InterestHandle2>();

		final MarketDataManager marketData = marketSource.getMarketDataManager();
		final StudyInterestListener listener = marketSource.getStudyInterestListener();
		final ChartData2 chartData = marketSource.getInterest();
		final IdSource idGenerator = marketSource.getIdSource();

		// get chart study
		final StudyDataSettings descriptor = historyPlot.getSettings(chartData);
		StudyData chartStudy;
		// Without a descriptor the chart's own study supplies the base outputs. Otherwise a
		// separate interest is opened and closed again at the end.
		if (descriptor == null) {
			chartStudy = chartData.getChart();
		} else {
			final InterestHandle2 chartInterest = marketData.openStudyInterest(descriptor, 200, null);
			tempHandles.add(chartInterest);
			chartStudy = chartInterest.getStudy();
		}

		// keep track of all created outputs to resolve dependencies
		final OutputSeriesMap seriesMap = new OutputSeriesMap();
		// we always add the chart studies outputs
		seriesMap.putAll(historyPlot.getIndex(), chartStudy);

		// Each pass resets c and counts the studies whose inputs all resolved against seriesMap,
		// and passes repeat until every study is resolved or a pass resolves no new one. A study
		// that takes its input from a study further down the list resolves only in a later pass,
		// after that study's outputs were added to seriesMap.
		final boolean[] loaded = new boolean[studyData.size()];
		for (int c = 0; c < studyData.size();) {
			final int prev = c;
			for (int i = c = 0; i < studyData.size(); i++) {
				if (loaded[i]) {
					c++;
					continue;
				}
				final ChartStudy study = studyData.get(i);
				final List<LabelEntry> inputs = study.getPlots();
				final Map<String, Series> labelToSeries = new HashMap<String, Series>(inputs.size());
				boolean foundInputs = true;
				for (int j = 0; j < inputs.size() && foundInputs; j++) {
					final LabelEntry input = inputs.get(j);
					// An input resolves only if the referenced study already put its outputs into
					// seriesMap. The first missing input ends the check.
					final Series inputSeries = seriesMap.getOutputSeries(input.getValue(), input.getLabel());
					if (inputSeries != null) {
						labelToSeries.put(input.getName(), inputSeries);
					} else {
						foundInputs = false;
					}
				}
				if (foundInputs) {
					// Counted once the inputs resolve, even if building the settings below fails.
					c++;
					loaded[i] = true;
					final Map<String, Object> properties = study.getAllValues();
					try {
						final StudyDataSettings setting = StudiesRepository.getInstance().getStudySettings(study.getStudyCode(), properties, labelToSeries);
						// resolve panel which this study gets placed into
						final Integer panelIndex = findStudyPanel(study.getStudyId(), panelTemplates);
						InterestHandle2 studyHandle;

						if (panelIndex == null) {
							// add study as a hidden child to support nesting (closed again at the end of loading)
							studyHandle = marketData.createStudyInterest(setting, 200, null);
							tempHandles.add(studyHandle);
							// Started right away so its outputs exist for later studies that take
							// it as input.
							studyHandle.start();
						} else {
							// add study for chart visualization
							studyHandle = marketData.createStudyInterest(setting, 200, listener);
							PlotDataMap plotDataMap = study.toChart();
							final StudyInstance instance = new StudyInstance(idGenerator.nextId(), plotDataMap, studyHandle);
							HashMap<String, Double> values = null;
							Map<String, StudyValue> storedValues = study.getValues();
							if (storedValues != null) {
								for (Map.Entry<String, StudyValue> e : storedValues.entrySet()) {
									if (values == null) {
										values = new HashMap<String, Double>();
									}
									values.put(e.getKey(), e.getValue().getDoubleValue());
								}
							}
							instance.setValues(values); // sets the loaded values for the study
							// The interest starts only if placement succeeded, and placeStudy
							// rejects a study whose Java name is already stored.
							if (placeStudy(instance, panelIndex, true)) {
								studyHandle.start();
							}
						}
						// add to loaded ones
						seriesMap.putAll(study.getStudyId(), studyHandle.getStudy());
					} catch (MarketDataException e) {
						// an exception in one study should not cause that none at all gets loaded; keep the failed study
						studyDefinitions.add(study);
					}
				}
			}
			if (c == prev) {
				break;
			}
		}

		// close down all (temporary) requests
		for (int j = 0; j < tempHandles.size(); j++) {
			final InterestHandle2 handle = tempHandles.get(j);
			handle.close();
		}

	}

	/**
	 * @param studyDataId
	 * @param panelTemplates
	 * @return The store panel ID used for the study with the specified ID or <code>null</code> if not placed.
	 */
	public static Integer findStudyPanel(final int studyDataId, final List<PlotLevel> panelTemplates) {
		for (int i = 0; i < panelTemplates.size(); i++) {
			final PlotLevel level = panelTemplates.get(i);
			if (level.containsIndex(studyDataId)) {
				return level.getLevelId();
			}
		}
		return null;
	}

	/**
	 * @param instance
	 *        - instance to place
	 * @param panelId
	 *        - panel ID to place the instance on or null if a new panel should be used
	 * @param attach
	 *        - if false the study is only stored in the maps without being added to the chart
	 * @return true if the study was placed on the panel.
	 */
	public final boolean placeStudy(final StudyInstance instance, final Integer panelId, final boolean attach) {
		// nextPanelIndex runs before the branch, so a null panelId uses up a panel index even when
		// the study is then stored unattached or rejected.
		final int pIndex = panelId == null ? nextPanelIndex() : panelId;
		if (!attach) {
			// the requested panel ID is stored as given; without one the study stays unplaced
			if (panelId != null) {
				studyPlacements.put(instance.getIndex(), panelId);
			}
			studies.put(instance.getIndex(), instance);
			return true;
		} else if (hasStudyWithCode(instance.getPlot())) {
			return false;
		} else {
			studies.put(instance.getIndex(), instance);
			assignPanel(instance.getIndex(), pIndex);
			return true;
		}
	}

	public final boolean hasStudyWithCode(final StudyData<?> study) {
		final Collection<StudyInstance> instances = studies.values();
		for (final StudyInstance s : instances) {
			if (study.getJavaString().equals(s.getJavaName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return true if the study exists.
	 */
	public boolean relocateStudy(final int studyIndex) {
		final StudyInstance studyInstance = studies.get(studyIndex);
		if (studyInstance != null) {
			Integer placement = studyPlacements.get(studyInstance.getIndex());
			if (placement == null) {
				// study is not currently placed on the chart: overlayable studies go to panel 0, others to a new panel
				final int panelIndex = studyInstance.isOverlayable2() ? 0 : nextPanelIndex();
				assignPanel(studyIndex, panelIndex);
			}
			// A study that is already placed keeps its panel and still returns true.
			return true;
		} else {
			return false;
		}
	}

	public StudyInstance findStudyByName(final String name, final Map<Integer, String> aliases) {
		if (studies.size() > 0) {
			final String javaStr = BaseStudy.stripChartArguments(name);
			for (final StudyInstance instance : studies.values()) {
				// The alias is checked only when the Java name does not match, and the first match
				// in HashMap order is returned.
				if (javaStr.equals(BaseStudy.stripChartArguments(instance.getJavaName()))) {
					return instance;
				} else if (aliases != null && aliases.size() > 0) {
					final String alias = aliases.get(instance.getIndex());
					if (alias != null && javaStr.equals(BaseStudy.stripChartArguments(alias))) {
						return instance;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Assigns the requested panel to the the study.
	 * 
	 * @param studyIndex
	 * @param panelId
	 */
	public final void assignPanel(final int studyIndex, final int panelId) {
		final StudyInstance instance = studies.get(studyIndex);
		if (instance != null) {
			// Keeps nextPanelIndex above every assigned panel. Assigning panel 200 makes the next
			// new panel 201.
			if (maxPanelIndex < panelId) {
				maxPanelIndex = panelId;
			}
			studyPlacements.put(instance.getIndex(), panelId);
			// The placement is put first, so the state built inside resolvePanel already includes
			// this study. The plots get the resolved panel ID while studyPlacements keeps panelId
			// as requested.
			final Collection<BaseSeriesXml> plots = instance.buildPlots(panelId, resolvePanel(instance.getSource(), panelId), chartDatabase);
			if (plots.size() > 0) {
				instance.updatePlotData();
				marketSource.setSeries(instance.getIndex(), plots);
			}
		}
	}

	public boolean hasStudyNamed(final String study, final Map<Integer, String> aliases) {
		if (studyPlacements.size() > 0) {
			final Set<Integer> keys = studyPlacements.keySet();
			for (int studyIndex : keys) {
				String key = aliases != null ? aliases.get(studyIndex) : null;
				if (key == null) {
					final StudyInstance instance = studies.get(studyIndex);
					key = BaseStudy.stripChartArguments(instance.getJavaName());
				} else {
					key = BaseStudy.stripChartArguments(key);
				}
				// study is compared as given, so callers pass it already stripped of chart
				// arguments. An alias, when present, replaces the Java name.
				if (key.equals(study)) {
					return true;
				}
			}
		}
		return false;
	}

	public void disposeStudies(final CheckThread thread) throws MarketDataException {
		final Collection<StudyInstance> values = studies.values();
		if (values.size() > 0) {
			final Iterator<StudyInstance> it = values.iterator();
			while (it.hasNext()) {
				final StudyInstance studyInstance = it.next();
				try {
					// Sources are closed but both maps are kept. A close failure is printed and
					// the remaining sources still close.
					studyInstance.closeSource();
				} catch (MarketDataException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void updateStudies(final CheckThread thread, final SeriesRegistry placedSeries, final SeriesRegistry otherSeries) throws MarketDataException {
		final Collection<StudyInstance> studyInstances = studies.values();
		if (studyInstances.size() > 0) {
			final MarketDataManager marketDataManager = marketSource.getMarketDataManager();
			final CompositeStudyHandler composite = new CompositeStudyHandler(marketDataManager, placedSeries, otherSeries);
			for (final StudyInstance instance : studyInstances) {
				// The current source is closed first, and its study then serves as the template
				// for the composite request.
				instance.closeSource();
				final StudyData source = instance.getSource().getStudy();
				final InterestHandle2 handle = composite.runComposite(source, marketSource.getStudyInterestListener());
				instance.setSource(handle);
			}
			marketSource.refresh();
		}
	}

	public Map<Integer, String> getStudyNames(final CheckThread thread, final SeriesRegistry placedSeries, final SeriesRegistry otherSeries) throws MarketDataException {
		final Collection<StudyInstance> studyInstances = studies.values();
		final Map<Integer, String> names = new HashMap<Integer, String>();
		if (studyInstances.size() > 0) {
			final MarketDataManager marketDataManager = chartDatabase.getDummyMarketData();
			final CompositeStudyHandler composite = new CompositeStudyHandler(marketDataManager, placedSeries, otherSeries);
			for (final StudyInstance instance : studyInstances) {
				final StudyData source = instance.getSource().getStudy();
				// No listener and the dummy market data are used because the handle is only needed
				// for the Java string it yields. It is closed at once and a close failure is
				// ignored.
				final InterestHandle2 handle = composite.runComposite(source, (StudyInterestListener) null);
				try {
					handle.close();
				} catch (MarketDataException e) {
					// ignore
				}
				final StudyData study = handle.getStudy();
				final String name = study.getJavaString();
				names.put(instance.getIndex(), name);
			}
		}
		return names;
	}

	/**
	 * @param additionalItems
	 *        - list of additional series items for the opened series displayed on the studies.
	 * @return The XML document
	 * @throws IllegalArgumentException
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public String serializeStudies(final Map<Integer, ArrayList<ChartItem>> additionalItems) throws IllegalArgumentException, IllegalStateException, java.io.IOException {
		final ChartXmlWriter writer = new ChartXmlWriter(chartDatabase);
		writer.flush();
		writeChart(writer, chartModel, additionalItems);
		writer.finish();
		return writer.getOutput();
	}

	/**
	 * @return a new unique panel ID
	 */
	public final int nextPanelIndex() {
		return ++maxPanelIndex;
	}

	/**
	 * @param panelId
	 * @return a list of all studies currently placed in the specified panel
	 */
	public Collection<StudyInstance> getStudiesInPanel(final int panelId) {
		final List<StudyInstance> studiesList = new ArrayList<StudyInstance>();
		final Set<Map.Entry<Integer, Integer>> panelSet = studyPlacements.entrySet();
		for (Map.Entry<Integer, Integer> entry : panelSet) {
			final int index = entry.getKey();
			final int panel = entry.getValue();
			if (panel != panelId) {
				continue;
			}
			studiesList.add(studies.get(index));
		}
		return studiesList;
	}

	/**
	 * @return all stored studies.
	 */
	public Collection<StudyInstance> getStudyValues() {
		return studies.values();
	}

	/**
	 * @param studyIndex
	 * @return The {@link StudyInstance} if existing for the index or <code>null</code>
	 */
	public StudyInstance getStudy(int studyIndex) {
		return studies.get(studyIndex);
	}

	/**
	 * @param interest
	 * @return a study with the specified request if existing else <code>null</code>
	 */
	public StudyInstance findStudyByRequest(InterestHandle2 interest) {
		if (studyPlacements.size() > 0) {
			final Set<Integer> keys = studyPlacements.keySet();
			for (int index : keys) {
				final StudyInstance instance = studies.get(index);
				// Identity comparison, and only placed studies are searched.
				if (instance.getSource() == interest) {
					return instance;
				}
			}
		}
		return null;
	}

	/**
	 * Tries to resolve a unique panel ID for the request based on the studies available in the current panel
	 * 
	 * @param interest
	 *        study to add to panel
	 * @param panelId
	 *        panel to add to
	 * @return the panel ID to use
	 */
	public final int resolvePanel(final InterestHandle2 interest, final int panelId) {
		// resolve storage
		final StudySelection storage = buildChartState();

		// resolve the panel key of the interest and the panel key of a plot at the specified panel ID
		final String interestKey = buildPanelKey(interest);

		// Panel 0 is the chart. Elsewhere the study joins the group of the panel's best output
		// when both panel keys match, and otherwise gets a fresh ID.
		if (panelId != 0) {
			// get panel key of a study inside the panel
			final String panelKey = buildPanelKey(storage.getBestOutput(panelId).getSource());
			if (interestKey.equals(panelKey)) {
				// add to existing group
				return getPanelId(panelKey, panelId);
			} else {
				// add to new group
				return idGenerator.nextId();
			}
		} else {
			// a study with a non-overlayable key gets its own panel
			if (!interestKey.isEmpty()) {
				// A non-empty key means some study in its chain is not overlayable.
				return idGenerator.nextId();
			} else {
				return getPanelId("CHART", panelId);
			}
		}
	}

	public final int getPanelId(final String key, final int panelId) {
		// combine key and panel ID
		if ("CHART".equals(key) && panelId == 0) {
			return 0;
		}

		// The cache key is the panel key followed by the panel ID, so "AB" and 130 give "AB130".
		// The same pair always maps to the same generated ID.
		final String fullKey = key + panelId;
		Integer index = panelIndexByKey.get(fullKey);
		if (index == null) {
			// create new entry
			index = idGenerator.nextId();
			panelIndexByKey.put(fullKey, index);
		}
		return index;
	}

	public final String buildPanelKey(InterestHandle2 handle) {
		final StringBuilder builder = new StringBuilder();
		final StudyData chart = handle.getStudy();
		StudyData parent = chart.getSettings().getParentStudy();
		final List<StudyData> nested = new ArrayList<StudyData>();
		// first add all child generations in reverse order (so that outermost study will be at the end of the list)
		if (!handle.getStudy().getProperties().isOverlayable()) {
			nested.add(handle.getStudy());
		}
		// Every parent chain must reach a study coded CHART or the Heikin-Ashi code, and those
		// base studies never enter the key. Example: own study C, not overlayable, with parent B,
		// overlayable, parent A, not overlayable, then CHART gives the key "AC".
		while (!(parent.getStudyCode().equals("CHART") || parent.getStudyCode().equals(HeikinAshiProperty.STUDY_CODE))) {
			if (!parent.getProperties().isOverlayable()) {
				nested.add(parent);
			}
			parent = parent.getSettings().getParentStudy();
		}
		// now take only the non-overlayable studies and concatenate these codes to get the key
		final ListIterator<StudyData> backwardsIterator = nested.listIterator(nested.size());
		while (backwardsIterator.hasPrevious()) {
			final StudyData study = backwardsIterator.previous();
			if (!study.getProperties().isOverlayable()) {
				builder.append(study.getStudyCode());
			}
		}
		// An empty key means every study in the chain is overlayable.
		return builder.toString();
	}

	public void clearSelection() {
		select(null, null);
	}

	public static void writeChart(final ChartXmlWriter writer, final ChartView model, final Map<Integer, ArrayList<ChartItem>> additionalItems) throws IllegalArgumentException,
			IllegalStateException, java.io.IOException {
		final ChartStyle study = model.getChartData().getCachedData();
		final FibDataLoader controller = model.getChartData().getChartController();
		final int period = model.getPeriod();
		final double newSpace = model.getRendererOptions().getBarSpacing();
		// Bar widths below 1 become 1 and others are truncated, so 0.4 gives 1 and 3.7 gives 3.
		final int width = newSpace < 1 ? 1 : (int) newSpace;
		final ChartResult chart = controller.getStudy();
		writer.startChart(controller.getSessionInfo(), period, width);
		// Reads the manager of the given model, which need not be this instance.
		final Map<Integer, StudyInstance> studies = model.getDataManager().getStudies();
		final List<StudyInstance> placedStudies = model.getDataManager().getPlacedStudies();
		final Map<Integer, Integer> placements = model.getDataManager().getStudyPlacements();
		// get list of instruments and indices that need to be serialized
		final List<PlotBuilder> subscriptions = model.getChartData().getSubscriptionsSnapshot();
		// serialize all series to ensure the dependencies are matching
		final Map<Integer, Set<Integer>> panelItems = writer.writeSeries(placedStudies, controller, subscriptions, additionalItems, study);

		writer.startLayout();

		// write studies and subscription as children of the view
		boolean hasInstrument = false;
		boolean hasVolume = false;

		final Map<Integer, Float> panelWeights = model.getPlotBounds().getWeightsByIndex();
		for (final Map.Entry<Integer, Float> e : panelWeights.entrySet()) {
			final int id = e.getKey();
			final float weight = e.getValue();
			writer.startView(id, weight);
			if (id == 0) {
				if (!hasInstrument) {
					hasInstrument = true;
					writer.writeInstrumentRef(chart);
					for (int i = 0; i < subscriptions.size(); i++) {
						writer.writeOverlayInstrumentRef(subscriptions.get(i).getStudy());
					}
				}
			} else if (id == XYMultipleSeriesRenderer.VOLUME_SCALE) {
				if (!hasVolume) {
					hasVolume = true;
					if (study != null) {
						writer.writeVolumeRef();
					}
				}
			}

			// write compound series
			if (panelItems != null) {
				final Set<Integer> seriesIds = panelItems.get(id);
				if (seriesIds != null && seriesIds.size() > 0) {
					for (final Integer i : seriesIds) {
						writer.writeRef(i);
					}
				}
			}

			final Iterator<StudyInstance> it = studies.values().iterator();
			while (it.hasNext()) {
				final StudyInstance studyInstance = it.next();
				final Integer placement = placements.get(studyInstance.getIndex());
				// Studies without a placement are written in no view.
				if (placement != null && placement == id) {
					writer.writeStudyRef(studyInstance.getSource().getStudy());
				}
			}
			writer.endView();
		}

		writer.endLayout();
		writer.endChart();
	}

}
