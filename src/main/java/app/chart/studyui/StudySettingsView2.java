/*
 * Builds a scrollable form for editing one study's settings, stacking sections top to bottom in
 * one RelativeLayout: a title, parameter rows, auxiliary level rows, optional color and target
 * sections, a source section with input-series spinners, and optional Reset and Save buttons.
 * Layout is chained through the shared running id in idCounter: each new view takes the next id
 * and is placed BELOW the id before it. buildView must run before the read-back methods
 * (buildStudySettings, collectLevels, getLevelValues, getSelectedOverlayIndex), which read the
 * lists and maps filled while building, mostly by position. Button clicks go to the caller's
 * listener with codes 1 (change source), 2 (save) and 3 (reset), and some series spinner
 * selections are reported through the abstract onTargetChanged.
 */
package app.chart.studyui;

import app.chart.cache.SeriesDescriptor;
import app.chart.cache.SeriesRegistry;
import app.chart.holder.BarSeries;
import app.chart.holder.ChartSeries;
import app.chart.holder.DualLineSeries;
import app.chart.holder.PairSeries;
import app.chart.holder.SpreadSeries;
import app.chart.model.ChannelFlags;
import app.chart.plot.ChartView;
import app.chart.series.model.LabeledPoint;
import app.chart.study.AppConfig2;
import app.chart.xml.PlotDataMap;
import app.chart.xml.StudyInstance;
import app.chart.xml.StudyValue;
import app.colorpicker.ColorPickerDialog;
import app.menu.label.ItemLabeler;
import app.ui.widgets.LabeledArrayAdapter;
import app.ui.widgets.LabeledSpinner;
import app.ui.widgets.ViewStyles;
import app.util.StringUtils2;
import app.util.holder.Pair2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.chart.ChartSettings;
import com.veldefen.common.NDChartTheme;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.ui.views.GradusView;
import com.veldefen.ui.views.HoloButton;
import com.veldefen.ui.views.HoloSpinner;
import com.veldefen.ui.views.RoundedRectView;
import com.veldefen.ui.views.ToggleSwitchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class StudySettingsView2 extends ScrollView {

	/**
	 * Sizes in density-independent units; each use multiplies by AppConfig2.density and truncates
	 * to int, so at density 2.0 this gives 6 px.
	 */
	private static final int PADDING_DP = 3;
	private static final int COLOR_SWATCH_PADDING_DP = 2;
	/**
	 * Scaled by density like the other sizes, so each color swatch is a square of 38 × density
	 * pixels, for example 76 px at density 2.0.
	 */
	private static final int COLOR_SWATCH_WIDTH_EMS = 38;
	private static final int SIDE_MARGIN_DP = 12;
	private static final int COLOR_SWATCH_MARGIN_DP = 3;
	private static final int SPINNER_MIN_WIDTH_DP = 180;
	private static final int SECTION_HEADER_MARGIN_DP = 5;
	
	/**
	 * Supplies the study property, plots, typed parameter defaults and name/color lookups for
	 * series keys that drive every section of the form.
	 */
	public final StudyInstance studyHost;
	/**
	 * Supplies plot outputs for the target spinner, enabled-output checks when picking series
	 * colors, and the preferred id handed to gradus parameter fields.
	 */
	public final StudySelection seriesSource;
	/**
	 * Output series of the chosen source study keyed by series property code; filled by seriesFor,
	 * set to null by setChartType, and used by buildStudySettings as a fallback when the
	 * repository has no match.
	 */
	public Map<String, Series> inputSeriesMap;
	/**
	 * Running view id shared by all builders: a new row is laid out BELOW the current value and
	 * then takes ++idCounter, so after each step it holds the id of the lowest view. buildView
	 * resets it to 1.
	 */
	public int idCounter;
	
	public final Context hostContext;
	public final String studyName;
	/**
	 * The study being edited, or null when the form creates a new one; when set, its input
	 * parameters fill the fields and its name decides the default overlay target.
	 */
	public StudyData<?> parentStudy;
	
	public RelativeLayout contentLayout;
	/**
	 * Created by addSourceSection, so it is null until buildView has run; seriesFor checks for
	 * that, setChartType does not.
	 */
	public TextView sourceLabel;
	public TextView sourceView;
	/**
	 * Level editors from the auxiliary levels section keyed by plot id; getLevelValues reads their
	 * current values back.
	 */
	public HashMap<String, GradusView> gradusViews = new HashMap<String, GradusView>();
	/**
	 * Optional stored level values set through setLevelValues; addGradusRow looks them up by the
	 * plot value's string value, and they win over the plot's own default.
	 */
	public HashMap<String, Double> levelValues = null;
	
	/**
	 * Added to the input-series options only when the source cannot be changed (canChangeSource
	 * false).
	 */
	public final List<SeriesDescriptor> extraSeries;
	public SeriesRegistry seriesRepository;
	/**
	 * Kept parallel to seriesSpinners: createSeriesSpinner appends a spinner and its adapter
	 * together, so index i in both belongs to input series i.
	 */
	public List<LabeledArrayAdapter<SeriesDescriptor>> seriesAdapters;
	public List<LabeledSpinner<SeriesDescriptor>> seriesSpinners;
	/**
	 * One field per parameter in the order of the study's parameter array; buildStudySettings
	 * reads them back by that same position.
	 */
	public List<StudyParameterField> parameterViews;
	
	/**
	 * Previously saved colors keyed by series key; the LabeledPoint at position k holds the color
	 * of the row created with colorIndex k.
	 */
	public final PlotDataMap levelStore;
	/**
	 * Swatches per series key (a pair uses "id|id2"), in the order their rows were added;
	 * collectLevels turns this order into LabeledPoint positions.
	 */
	public Map<String, List<RoundedRectView>> colorSwatches;
	public ToggleSwitchView overlaySwitch;
	public LabeledSpinner<Pair2<Integer, StudyData<?>>> targetSpinner;
	
	public final boolean multiOutput;
	public final boolean showInputs;
	public final boolean canChangeSource;

	public StudySettingsView2(Context context, StudyInstance dialogData, SeriesRegistry repository, String studyName,
							  List<SeriesDescriptor> extra, ChannelFlags channelFlags,
							  PlotDataMap chartKeyMap, Map<String, Object> seriesMap,
							  StudyData<?> studyDataInstance, StudySelection seriesSelection) {
		super(context);
		hostContext = context;
		studyHost = dialogData;
		seriesSource = seriesSelection;
		seriesRepository = repository;
		extraSeries = extra;
		this.studyName = studyName;
		levelStore = chartKeyMap;
		parentStudy = studyDataInstance;
		seriesSpinners = new ArrayList<LabeledSpinner<SeriesDescriptor>>();
		seriesAdapters = new ArrayList<LabeledArrayAdapter<SeriesDescriptor>>();
		parameterViews = new ArrayList<StudyParameterField>();
		colorSwatches = new HashMap<String, List<RoundedRectView>>();
		// Flags are resolved together: with exactly one input series or a non-realtime channel,
		// inputs are shown and the delayed flag decides whether the source can change; otherwise
		// both are off. For example realtime with two inputs gives showInputs false and
		// canChangeSource false, while non-realtime with delayed gives both true.
		multiOutput = channelFlags.getRealtime();
		boolean delayedFlag = channelFlags.getDelayed();
		if(dialogData.getStudyProperty().getInputSeriesProperties().length == 1 || !multiOutput) {
			showInputs = true;
		} else {
			delayedFlag = false;
			showInputs = false;
		}
		canChangeSource = delayedFlag;
	}
	
	/**
	 * Adds the target row: a switch between a new plot and overlaying, plus a spinner of overlay
	 * targets that is visible only while the switch is on. Option 0 is (0, null); each later
	 * option is (plot id, plot of the chosen study in that plot). When editing an existing study,
	 * the option matching the plot it already sits in is preselected and the switch is turned on.
	 */
	public final void addOverlayRow(final StudyProperty studyProps) {
		// Captured before any new id is taken, so the whole row goes below the view that was last
		// on the form.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW,idCounter);
		layoutParams.topMargin = (int) (PADDING_DP * AppConfig2.density);
		RelativeLayout indicatorLayout = new RelativeLayout(hostContext);
		RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		rowParams.addRule(RelativeLayout.BELOW,idCounter);
		overlaySwitch = (ToggleSwitchView)View.inflate(hostContext, R.layout.toggle_switch_widget, null);
		overlaySwitch.setId(++idCounter);
		overlaySwitch.setFirstLabel(hostContext.getString(R.string.study_target_new));
		overlaySwitch.setSecondLabel(hostContext.getString(R.string.study_target_overlay));
		rowParams.leftMargin = (int) (SIDE_MARGIN_DP * AppConfig2.density);
		rowParams.rightMargin = (int) (COLOR_SWATCH_MARGIN_DP * AppConfig2.density);
		rowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		indicatorLayout.addView(overlaySwitch, rowParams);
		
		ItemLabeler<Pair2<Integer, StudyData<?>>> labeler = new ItemLabeler<Pair2<Integer, StudyData<?>>>() {
			@Override
			public String getLabel(Pair2<Integer, StudyData<?>> item) {
				// Option 0 has no study, so it is labeled with this form's study name; the others
				// show the target study's signature.
				return item.getValue() == null ? studyName : item.getValue().getSigniature();
			}
		};
		
		// The first option always creates a new plot; the others overlay the nearest study of each plot.
		Integer defaultTarget = 0;
		
		boolean overlay = false;
		
		List<Pair2<Integer, StudyData<?>>> options = new ArrayList<Pair2<Integer, StudyData<?>>>();
		Pair2<Integer, StudyData<?>> defaultEventTarget = new Pair2<Integer, StudyData<?>>(defaultTarget, null);
		options.add(defaultEventTarget);
		Integer eventTarget = null;
		// Keyed by plot id; each list holds the studies drawn in that plot.
		Map<Integer, List<app.chart.studyui.StudyInstance>> outputs = seriesSource.getOutputsById();
		if(outputs.size() > 0) {
			// Ends up as the last plot, in map iteration order, holding a study whose Java name
			// equals the parent's.
			Map.Entry<Integer, List<app.chart.studyui.StudyInstance>> fixedOutputs = null;
			for(Map.Entry<Integer, List<app.chart.studyui.StudyInstance>> indicators : outputs.entrySet()) {
				int plotId = indicators.getKey();
				List<app.chart.studyui.StudyInstance> mainIndicators = indicators.getValue();
				BaseStudy leastDistantIndicator = null;
				for(int index = 0; index < mainIndicators.size(); ++index) {
					BaseStudy candidate = mainIndicators.get(index);
					//find the least distant study in the same plot
					if(leastDistantIndicator == null || leastDistantIndicator.getIndex() > candidate.getIndex()) {
						// The edited study itself is never chosen as a target, so it cannot be
						// offered as an overlay on itself.
						if(parentStudy == null ||
								!parentStudy.getJavaString().equals(candidate.getJavaName())) {
							leastDistantIndicator = candidate;
						}
					}
					//check the "fixed" outputs
					if(parentStudy != null &&
							parentStudy.getJavaString().equals(candidate.getJavaName())) {
						fixedOutputs = indicators;
					}
				}
				// Plot 0 gets no option of its own: it shares key 0 with option 0, which is what
				// getSelectedOverlayIndex returns when option 0 is picked with the switch on.
				if(leastDistantIndicator != null && plotId != 0) {
					options.add(new Pair2<Integer, StudyData<?>>(plotId, leastDistantIndicator.getPlot()));
				}
			}
			// Worked case: the parent sits in plot 3 together with study A, so options are [(0,
			// null), (3, A)]. The loop skips the parent, finds A's name in option 1 and sets
			// eventTarget to 1, so the form opens with overlay on and plot 3 selected.
			if(parentStudy != null && fixedOutputs != null) {
				List<app.chart.studyui.StudyInstance> fixedIndicators = fixedOutputs.getValue();
				mainLoop:
					for(int i = 0; i < fixedIndicators.size(); ++i) {
						BaseStudy candidate = fixedIndicators.get(i);
						if(parentStudy.getJavaString().equals(candidate.getJavaName())) {
							// Skips the parent so the lookup compares a neighbour study, not the
							// edited one.
							continue mainLoop;
						}
						for(int option = 1; option < options.size(); option++) {
							if(options.get(option).getValue().getJavaString().equals(candidate.getJavaName())) {
								eventTarget = option;
								break mainLoop;
							}
						}
						// only the first study other than the parent is looked up
						break;
					}
				// A parent drawn in plot 0 with no matching neighbour option still opens in
				// overlay mode, with option 0 selected.
				if(eventTarget == null) {
					if(fixedOutputs.getKey() == 0) {
						eventTarget = defaultTarget;
					}
				}
			}
		}
		// eventTarget is an option index, not a plot id; it becomes the spinner's initial
		// selection. With no match, a new study starts overlaid only if its property says it can
		// be overlaid, and an existing one starts on a new plot.
		if(eventTarget != null) {
			defaultTarget = eventTarget;
			overlay = true;
		} else {
			if(parentStudy == null) {
				overlay = studyProps.isOverlayable();
			}
		}
		overlaySwitch.setChecked(overlay);
		targetSpinner = new LabeledSpinner<Pair2<Integer,StudyData<?>>>(hostContext,  R.layout.spinner_item_right, R.id.textRight1, options, labeler, defaultTarget);
		targetSpinner.setId(++idCounter);
		// Initial visibility mirrors the switch; the listener below keeps it in step after each
		// toggle.
		int visibility = overlaySwitch.isChecked() ? View.VISIBLE : View.GONE;
		targetSpinner.setVisibility(visibility);
		RelativeLayout.LayoutParams paramSpinner = new RelativeLayout.LayoutParams((int)(SPINNER_MIN_WIDTH_DP * AppConfig2.density), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		paramSpinner.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		paramSpinner.addRule(RelativeLayout.ALIGN_BASELINE, overlaySwitch.getId());
		indicatorLayout.addView(targetSpinner, paramSpinner);
		overlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				int visibility = isChecked ? View.VISIBLE : View.GONE;
				targetSpinner.setVisibility(visibility);
			}
		});
		// The row takes the newest id so the next section can be placed BELOW it.
		indicatorLayout.setId(++idCounter);
		contentLayout.addView(indicatorLayout, layoutParams);
	}

	public StudyProperty getChartSettings() {
		return studyHost.getStudyProperty();
	}

	/**
	 * Switches the input source back to the chart: relabels the source with the study name and
	 * output type, drops the source study's outputs so buildStudySettings uses only repository
	 * series, and refills each input spinner with the localized repository series. It needs
	 * sourceLabel, so buildView must have run.
	 */
	public void setChartType(ChartOutputSeriesType seriesType) {
		sourceLabel.setText(this.studyName + " ("+seriesType.toString()+")");
		inputSeriesMap = null;
		List<SeriesDescriptor> repositoryDesc = seriesRepository.getSeriesKeys();
		localizeSeriesNames(repositoryDesc);
		refreshAdapters(repositoryDesc);
	}
	
	/**
	 * Adds a bold "parameters" header and one row per parameter, and nothing at all for an empty
	 * array. Rows are added in array order, which is the order buildStudySettings relies on when
	 * it reads parameterViews by index.
	 */
	public final void addParametersSection(StudyParameterProperty<?>[] params) {
		TextView dstLabel;
		if(params.length > 0) {
			dstLabel = new TextView(hostContext);
			dstLabel.setTypeface(Typeface.DEFAULT_BOLD);
			// The header takes the new id, so idCounter-1 is the view above it.
			dstLabel.setId(++idCounter);
			RelativeLayout.LayoutParams textViewLayouParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
																			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			textViewLayouParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			textViewLayouParams.addRule(RelativeLayout.BELOW,idCounter-1);
			textViewLayouParams.leftMargin = (int) (SECTION_HEADER_MARGIN_DP * AppConfig2.density);
			dstLabel.setLayoutParams(textViewLayouParams);
			dstLabel.setText(getResources().getString(R.string.parameters));
			dstLabel.setTextColor(ChartView.getTheme().getNormalFontColor());
			dstLabel.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
			contentLayout.addView(dstLabel);
			for(int i = 0; i < params.length; i++) {
				addParameterRow(contentLayout, i, params[i]);
			}
		}
		
	}
	
	/**
	 * Bikin row buat series
	 * @param first whether this is the first color row
	 * @param paramSeries 
	 * @param alreadyUsed colors already used by previous rows
	 * @return the last color generated for this series, or null
	 */
	public final Integer addSeriesRow(boolean first, ChartSeries paramSeries, List<Integer> alreadyUsed) {
		// Stays null unless a replacement color is picked, which tells the caller nothing new was
		// used.
		Integer newlyGeneratedColor = null;
		LabeledPoint[] levelLabels = paramSeries.getIndicators();
		String id = paramSeries.getKeyAt(0);
		String seriesKey = paramSeries.getKey();
		// A bar series with fewer than two indicator entries gets no color rows.
		if(paramSeries instanceof BarSeries && levelLabels.length < 2) {
			return newlyGeneratedColor;
		}
		// Without stored indicators, the colors come from resolveSeries: two colors give a "+" row
		// (index 0) and a "-" row (index 1), one color gives a single row, and any other count or
		// a null result adds nothing.
		if(levelLabels == null || levelLabels.length <= 0) {
			Pair2<String, DrawColor[]> data = studyHost.resolveSeries(id);
			if(data != null) {
				DrawColor[] defaultColors = data.getValue();
				String rowLabel = data.getKey();
				if(defaultColors.length == 2) {
					int upColor = 0;
					int downColor = 0;
					if(defaultColors.length == 2) {
						upColor = defaultColors[0].getArgb();
						downColor = defaultColors[1].getArgb();
						if(seriesSource != null) {
							// A default color that seriesSource reports as an enabled output is
							// replaced by pickColor, which is given the colors already used. The
							// up color is recorded in alreadyUsed here; the down color reaches the
							// caller through the return value, which addTargetSection appends.
							if(seriesSource.isOutputEnabled(upColor)) {
								Integer upColor1 = ColorUtils.pickColor(upColor, alreadyUsed, seriesSource.getEnabledOutputs()).getArgb();
								upColor = upColor1;
								newlyGeneratedColor = upColor1;
								alreadyUsed.add(upColor1);
							}
							if(seriesSource.isOutputEnabled(downColor)) {
								downColor = ColorUtils.pickColor(downColor, alreadyUsed, seriesSource.getEnabledOutputs()).getArgb();
								newlyGeneratedColor = downColor;
							}
						}
					}
					addLevelRow(first, rowLabel + " +", seriesKey, upColor, 0); //$NON-NLS-1$
					addLevelRow(first, rowLabel + " -", seriesKey, downColor, 1); //$NON-NLS-1$
				} else if(defaultColors.length == 1) {
					int color = 0;
					if(defaultColors.length == 1) {
						color = defaultColors[0].getArgb();
						if(seriesSource != null) {
							if(seriesSource.isOutputEnabled(color)) {
								color = ColorUtils.pickColor(color, alreadyUsed, seriesSource.getEnabledOutputs()).getArgb();
								newlyGeneratedColor = color;
							}
						}
					}
					addLevelRow(first, rowLabel, seriesKey, color, 0);
				} 
			}
		} else {
			String rowLabel = null;
			StudySeriesProperty definition = studyHost.findOutputProperty(id);
			if(definition == null) {
				Map<String, StudyValue> plots = studyHost.getPlots();
				if(plots != null && plots.get(id) != null) {
					StudyValue levelInfo = plots.get(id);
					rowLabel = levelInfo.getDisplayName();
				} else {
					if(paramSeries instanceof DualLineSeries) {
						DualLineSeries dualSer = (DualLineSeries) paramSeries;
						rowLabel = dualSer.getParams().getPoints().getPoint(0).getLabel();
					} else if(paramSeries instanceof SpreadSeries) {
						SpreadSeries spreadSer = (SpreadSeries) paramSeries;
						rowLabel = spreadSer.getParams().getPoints().getPoint(0).getLabel();
					} else if(paramSeries instanceof PairSeries) {
						PairSeries pairSer = (PairSeries) paramSeries;
						rowLabel = pairSer.getParams().getPoints().getPoint(0).getLabel();
					}
				}
			} else {
				rowLabel = definition.getLabel(Locale.getDefault());
			}
			if(rowLabel != null) {
				for(int idx = 0; idx < levelLabels.length; idx++) {
					LabeledPoint levelLabel = levelLabels[idx];
					String rowLabelDsc = levelLabel.getLabel();
					// A blank indicator label falls back to the series label, so every row has
					// some text.
					if(StringUtils2.isBlank(rowLabelDsc)) rowLabelDsc = rowLabel;
					// The indicator's value is used as the row's ARGB color.
					int color = levelLabel.getValue();
					if(seriesSource != null) {
						if(seriesSource.isOutputEnabled(color)) {
							color = ColorUtils.pickColor(color, alreadyUsed, seriesSource.getEnabledOutputs()).getArgb();
							newlyGeneratedColor = color;
							// Recorded at once so later indicators of the same series avoid this
							// color; the caller also appends the returned last color.
							alreadyUsed.add(color);
						}
					}
					// idx becomes the colorIndex, so a stored color at the same position in
					// levelStore overrides this one.
					addLevelRow(first, rowLabelDsc, seriesKey, color, idx);
				}
			}
		}
		return newlyGeneratedColor;
	}

	/**
	 * Localize properti series berdasarkan res
	 * @param repositoryDesc
	 */
	public final void localizeSeriesNames(List<SeriesDescriptor> repositoryDesc) {
		for(int i = 0; i < repositoryDesc.size(); i++) {
			SeriesDescriptor desc = repositoryDesc.get(i);
			StudySeriesProperty property = desc.getDefinition();
			if("closes".equals(property.getCode())) {
				desc.setDisplayName(getResources().getString(R.string.close));
			} else if("highs".equals(property.getCode())) {
				desc.setDisplayName(getResources().getString(R.string.high));
			} else if("lows".equals(property.getCode())) {
				desc.setDisplayName(getResources().getString(R.string.low));
			} else if("opens".equals(property.getCode())) {
				desc.setDisplayName(getResources().getString(R.string.open));
			} else if("volumes".equals(property.getCode())) {
				desc.setDisplayName(getResources().getString(R.string.volume));
			}
		}
	}
	
	/**
	 * Bikin row buat pair series
	 * @param first whether this is the first color row
	 * @param series
	 */
	public final void addPairRow(boolean first, ChartSeries series) {
		String seriesKey;
		String id = series.getKeyAt(0);
		String id2 = series.getKeyAt(1);
		Pair2<String, DrawColor[]> data1 = studyHost.resolveSeries(id);
		Pair2<String, DrawColor[]> data2 = studyHost.resolveSeries(id2);
		if(data1 == null || data2 == null) {
			return;
		}
		String rowLabel = data1.getKey() + " - " + data2.getKey(); //$NON-NLS-1$
		seriesKey = id + "|" + id2; //$NON-NLS-1$
		Integer upColor = null;
		Integer downColor = null;
		LabeledPoint[] levelLabels = series.getIndicators();
		if(levelLabels != null) {
			if(levelLabels.length == 2) {
				upColor = levelLabels[0].getValue();
				downColor = levelLabels[1].getValue();
			} else if(levelLabels.length == 1) {
				upColor = levelLabels[0].getValue();
			}
		}
		if(upColor == null) {
			DrawColor[] defaultColors = data1.getValue();
			if(defaultColors.length >= 1) {
				upColor = defaultColors[0].getArgb();
			}
		}
		if(downColor == null) {
			DrawColor[] defaultColors = data2.getValue();
			if(defaultColors.length >= 1) {
				downColor = defaultColors[0].getArgb();
			}
		}
		if(upColor != null && downColor != null) {
			addLevelRow(first, rowLabel + " +", seriesKey, upColor, 0); //$NON-NLS-1$
			addLevelRow(first, rowLabel + " -", seriesKey, downColor, 1); //$NON-NLS-1$
		}
	}
	
	/**
	 * Adds the colors section when the study has plots, then always the target header and the
	 * overlay row. Type 1 plots get series rows and type 2 plots get pair rows; other types are
	 * skipped. Only the plot at index 0 is marked first, which gives its rows a top margin.
	 */
	public final void addTargetSection(StudyProperty props) {
		TextView dstLabel;
		int levelCount = studyHost.getPlotCount();
		if(levelCount > 0) {
			dstLabel = new TextView(hostContext);
			dstLabel.setTypeface(Typeface.DEFAULT_BOLD);
			dstLabel.setId(++idCounter);
			RelativeLayout.LayoutParams textViewLayouParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
																   android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			textViewLayouParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			textViewLayouParams.addRule(RelativeLayout.BELOW,idCounter-1);
			textViewLayouParams.leftMargin = (int) (SECTION_HEADER_MARGIN_DP * AppConfig2.density);
			dstLabel.setLayoutParams(textViewLayouParams);
			dstLabel.setText(getResources().getString(R.string.colors));
			dstLabel.setTextColor(ChartView.getTheme().getNormalFontColor());
			dstLabel.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
			contentLayout.addView(dstLabel);
			// Shared by all series so colors picked later avoid those picked for earlier series.
			List<Integer> alreadyUsed = new ArrayList<Integer>();
			for(int index = 0; index < levelCount; index++) {
				boolean first = index == 0;
				ChartSeries paramSeries = studyHost.getPlotAt(index);
				if(paramSeries.getType() == 1) {
					Integer newColor = addSeriesRow(first, paramSeries, alreadyUsed);
					if(newColor != null) {
						alreadyUsed.add(newColor);
					}
				} else if(paramSeries.getType() == 2) {
					addPairRow(first, paramSeries);
				}
			}
		} 
		// The target header is added even when the study has no plots; it sits BELOW the last
		// color row or, without plots, the previous section.
		dstLabel = new TextView(hostContext);
		dstLabel.setTypeface(Typeface.DEFAULT_BOLD);
		dstLabel.setId(++idCounter);
		RelativeLayout.LayoutParams textViewLayouParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
														   			       android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		textViewLayouParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		textViewLayouParams.addRule(RelativeLayout.BELOW,idCounter-1);
		textViewLayouParams.leftMargin = (int) (SECTION_HEADER_MARGIN_DP * AppConfig2.density);
		dstLabel.setLayoutParams(textViewLayouParams);
		dstLabel.setText(getResources().getString(R.string.study_target));
		dstLabel.setTextColor(ChartView.getTheme().getNormalFontColor());
		dstLabel.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		contentLayout.addView(dstLabel);
		addOverlayRow(props);
	}
	
	/**
	 * Main function of dialog builder
	 * @param listener
	 * @param showDefaultsButtons whether the colors and target sections and the Reset/Save buttons are shown
	 * @return
	 */
	public ScrollView buildView(final StudySettingsDialog.OnButtonClickListener listener, boolean showDefaultsButtons) {
		// buildView rebuilds the form: buildStudySettings reads parameterViews and the spinners by
		// position, and collectLevels reads the swatches. Entries and the layout from an earlier
		// call must therefore not remain.
		parameterViews.clear();
		seriesSpinners.clear();
		seriesAdapters.clear();
		colorSwatches.clear();
		setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		removeAllViews();
		contentLayout = new RelativeLayout(hostContext);
		addView(contentLayout); 
		// Starts at 1 so the title takes id 2; the first section header is then placed BELOW
		// idCounter-1, which is the title.
		idCounter = 1;
		StudyProperty settings = studyHost.getStudyProperty();
		// заголовок аналитики
		TextView nameTextView = new TextView(hostContext);
		nameTextView.setTypeface(Typeface.DEFAULT_BOLD);
		RelativeLayout.LayoutParams nameTextViewLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		nameTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		nameTextViewLayoutParams.leftMargin = (int) (SECTION_HEADER_MARGIN_DP * AppConfig2.density);
		nameTextViewLayoutParams.topMargin = (int) (SECTION_HEADER_MARGIN_DP * AppConfig2.density);
		nameTextView.setLayoutParams(nameTextViewLayoutParams);
		nameTextView.setText(settings.getLabel(Locale.getDefault()));
		nameTextView.setId(++idCounter);
		nameTextView.setTextColor(ChartView.getTheme().getNormalFontColor());
		nameTextView.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		contentLayout.addView(nameTextView);
		// Sections are built in this order because each one places itself below the id the
		// previous one left in idCounter.
		addParametersSection(settings.getParametersProperties());
		//Уровни
		addAuxiliaryLevels();
		if(showDefaultsButtons) {
			addTargetSection(settings);
		}
		// Measures each parameter label unconstrained and gives all of them the widest width as
		// minimum, so the controls start in one column; labels of 80, 120 and 95 px all get a
		// minimum of 120.
		int labelWidth = 0;
		for(int i = 0; i < parameterViews.size(); i++) {
			TextView labelView = parameterViews.get(i).getLabelView();
			labelView.setTextColor(ChartView.getTheme().getNormalFontColor());
			labelView.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
			labelView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			if(labelWidth < labelView.getMeasuredWidth()) labelWidth = labelView.getMeasuredWidth();
		}
		for(int i = 0; i < parameterViews.size(); i++) {
			parameterViews.get(i).getLabelView().setMinWidth(labelWidth);
		}
		
		// The source section uses ids after the current one and returns its outer layout id, which
		// becomes the bottom of the form.
		idCounter = addSourceSection(idCounter, listener);
		
		if(showDefaultsButtons) {
			TextView defaultTextView = new TextView(hostContext);
			defaultTextView.setTypeface(Typeface.DEFAULT_BOLD);
			// With the header at id n, the Reset button (n+1) goes BELOW n-1 and Save (n+2) goes
			// BELOW n-1 and LEFT_OF Reset, so all three share the row under the source section,
			// with the header on the left and Save just left of Reset.
			defaultTextView.setId(++idCounter);
			RelativeLayout.LayoutParams defaultTextViewLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
																					   android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			defaultTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			defaultTextViewLayoutParams.addRule(RelativeLayout.BELOW,idCounter-1);
			defaultTextViewLayoutParams.leftMargin = (int) (SECTION_HEADER_MARGIN_DP * AppConfig2.density);
			defaultTextView.setLayoutParams(defaultTextViewLayoutParams);
			defaultTextView.setText(R.string.default_settings);
			defaultTextView.setTextColor(ChartView.getTheme().getNormalFontColor());
			defaultTextView.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
			contentLayout.addView(defaultTextView);
			HoloButton restoreDefaultsButton = new HoloButton(hostContext);
			restoreDefaultsButton.setButtonType(0);
			restoreDefaultsButton.setId(++idCounter);
			restoreDefaultsButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View clicked) {
					// Code 3 reports Reset to the dialog's listener.
					listener.onButtonClick(clicked, 3);
				}
			});
			RelativeLayout.LayoutParams restoreDefaultsButtonParams = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			restoreDefaultsButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			restoreDefaultsButtonParams.addRule(RelativeLayout.BELOW, idCounter - 2);
			restoreDefaultsButtonParams.rightMargin = (int) (SECTION_HEADER_MARGIN_DP * AppConfig2.density);
			restoreDefaultsButton.setLayoutParams(restoreDefaultsButtonParams);
			restoreDefaultsButton.setText(R.string.reset);
			int defaultPadding = (int) (PADDING_DP * AppConfig2.density);
			restoreDefaultsButton.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
			contentLayout.addView(restoreDefaultsButton);
			HoloButton saveButton = new HoloButton(hostContext);
			saveButton.setButtonType(0);
			saveButton.setId(++idCounter);
			saveButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View clicked) {
					// Code 2 reports Save to the dialog's listener.
					listener.onButtonClick(clicked, 2);
				}
			});
			RelativeLayout.LayoutParams saveButtonParams = new RelativeLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			saveButtonParams.addRule(RelativeLayout.LEFT_OF, idCounter - 1);
			saveButtonParams.addRule(RelativeLayout.BELOW, idCounter - 3);
			saveButtonParams.rightMargin = (int) (SECTION_HEADER_MARGIN_DP * AppConfig2.density);
			saveButton.setLayoutParams(saveButtonParams);
			saveButton.setText(R.string.save);
			saveButton.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
			contentLayout.addView(saveButton);
		}
		int bottomMargin = (int)(SECTION_HEADER_MARGIN_DP * AppConfig2.density);
		// Adds space on the right and at the bottom only; the left and top stay flush.
		setPadding(0, 0, bottomMargin, bottomMargin);
		return this;
	}
	
	/**
	 * Adds an "Auxiliary levels" header whenever the study has a plots map, even an empty one,
	 * then one level editor per entry in the map's iteration order, with the running position as
	 * each editor's tag.
	 */
	public final void addAuxiliaryLevels() {
		Map<String, StudyValue> plots = studyHost.getPlots();
		if(plots != null) {
			TextView dstLabel = new TextView(hostContext);
			dstLabel.setTypeface(Typeface.DEFAULT_BOLD);
			dstLabel.setId(++idCounter);
			RelativeLayout.LayoutParams textViewLayouParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
																			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			textViewLayouParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			textViewLayouParams.addRule(RelativeLayout.BELOW,idCounter-1);
			textViewLayouParams.leftMargin = (int) (SECTION_HEADER_MARGIN_DP * AppConfig2.density);
			dstLabel.setLayoutParams(textViewLayouParams);
			dstLabel.setText("Auxiliary levels");
			dstLabel.setTextColor(ChartView.getTheme().getNormalFontColor());
			dstLabel.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
			contentLayout.addView(dstLabel);
			Iterator<Map.Entry<String, StudyValue>> iterator = plots.entrySet().iterator();
			int i = 0;
			while(iterator.hasNext()) {
				Map.Entry<String, StudyValue> entry = iterator.next();
				addGradusRow(contentLayout, i, entry.getKey(), entry.getValue());
				i++;
			}
		}
	}
	
	/**
	 * Adds one color row: a label on the left and a clickable swatch on the right. The swatch is
	 * filed under valueKey and tagged with the label text, which collectLevels reads back as the
	 * level name. A stored color at colorIndex in levelStore wins over colorValue. Returns the row
	 * layout's id, which is also the new idCounter.
	 */
	public final int addLevelRow(boolean first, String displayText, String valueKey, int colorValue, int colorIndex) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
																	android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW,idCounter);
		RelativeLayout levelLayout = new RelativeLayout(hostContext);
		RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
																 android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		rowParams.addRule(RelativeLayout.BELOW,idCounter);
		rowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		if(first) rowParams.topMargin = (int) (SECTION_HEADER_MARGIN_DP * AppConfig2.density);
		rowParams.leftMargin = (int) (SIDE_MARGIN_DP * AppConfig2.density);
		TextView colorLabel = new TextView(hostContext);
		colorLabel.setGravity(Gravity.CENTER_VERTICAL);
		colorLabel.setText(displayText);
		colorLabel.setId(++idCounter);
		colorLabel.setTextColor(ChartView.getTheme().getNormalFontColor());
		colorLabel.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		levelLayout.addView(colorLabel, rowParams);
		final RoundedRectView colorSwatch = new RoundedRectView(hostContext);
		// The tag carries the label text so collectLevels can rebuild each LabeledPoint from the
		// swatch alone.
		colorSwatch.setTag(displayText);
		List<RoundedRectView> values = colorSwatches.get(valueKey);
		if(values == null) {
			values = new ArrayList<RoundedRectView>(1);
			colorSwatches.put(valueKey, values);
		}
		values.add(colorSwatch);
		int swatchColorValue = colorValue;
		PlotDataMap chartKeyMap = levelStore;
		if(chartKeyMap != null) {
			LabeledPoint[] levelLabels = chartKeyMap.get(valueKey);
			if(levelLabels != null && levelLabels.length > colorIndex) {
				swatchColorValue = levelLabels[colorIndex].getValue();
			}
		}
		colorSwatch.setColor(swatchColorValue);
		colorSwatch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens on the swatch's current color; picking recolors the swatch, and
				// cancelling leaves it as it was. The new color is only read back later through
				// collectLevels.
				new ColorPickerDialog(hostContext, colorSwatch.getColor(), new ColorPickerDialog.Listener() {
					
					@Override
					public void onCancelled(ColorPickerDialog dialog) {
						
					}
					
					@Override
					public void onColorPicked(ColorPickerDialog dialog, int color) {
						colorSwatch.setColor(color);
					}
				}).show();
			}
		});
		int swatchWidth = (int)(COLOR_SWATCH_WIDTH_EMS * AppConfig2.density);
		RelativeLayout.LayoutParams swatchParams = new RelativeLayout.LayoutParams(swatchWidth,swatchWidth);
		swatchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		swatchParams.addRule(RelativeLayout.ALIGN_BASELINE, idCounter-1);
		int margin = (int)(COLOR_SWATCH_MARGIN_DP * AppConfig2.density);
		swatchParams.bottomMargin = margin;
		swatchParams.topMargin = margin;
		swatchParams.rightMargin = margin;
		int padding = (int)(COLOR_SWATCH_PADDING_DP * AppConfig2.density);
		colorSwatch.setPadding(padding, padding, padding, padding);
		colorSwatch.setId(++idCounter);
		levelLayout.addView(colorSwatch, swatchParams);
		levelLayout.setId(++idCounter);
		contentLayout.addView(levelLayout, layoutParams);
		return idCounter;
	}
	
	/**
	 * Adds one auxiliary level row: a label and a numeric editor from 0 up to 100 in steps of 1,
	 * stored in gradusViews under the plot id. Returns the row layout's id.
	 */
	public final int addGradusRow(RelativeLayout content, int index, String id, StudyValue value) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW,idCounter);
		layoutParams.topMargin = (int) (PADDING_DP * AppConfig2.density);
		RelativeLayout levelLayout = new RelativeLayout(hostContext);
		RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		rowParams.addRule(RelativeLayout.BELOW,idCounter);
		TextView label = new TextView(hostContext);
		label.setMaxEms(10);
		label.setText(value.getDisplayName());
		label.setTextColor(ChartView.getTheme().getNormalFontColor());
		label.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		label.setId(++idCounter);
		rowParams.leftMargin = (int) (SIDE_MARGIN_DP * AppConfig2.density);
		rowParams.rightMargin = (int) (COLOR_SWATCH_MARGIN_DP * AppConfig2.density);
		rowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		// The label is set LEFT_OF the id the editor takes next, and setMaxEms(10) makes long
		// names wrap instead of running under it.
		rowParams.addRule(RelativeLayout.LEFT_OF, idCounter+1);

		levelLayout.addView(label, rowParams);
		GradusView gradusView = new GradusView(hostContext);
		gradusView.setMaxValue(100.0);
		gradusView.setEms(3);
		gradusView.setStep(1.0);
		// a previously stored level value takes precedence over the default one
		if (levelValues!=null && levelValues.get(value.getStringValue())!=null){
			gradusView.setValue(levelValues.get(value.getStringValue()).doubleValue());
		} else {
			gradusView.setValue(value.getDoubleValue());
		}
		// The editor takes the next id, so idCounter-1 is the label it aligns its baseline with.
		++idCounter;
		RelativeLayout.LayoutParams gradusParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		gradusParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		gradusParams.addRule(RelativeLayout.ALIGN_BASELINE, idCounter-1);
		gradusView.setTag(index);
		gradusView.setId(idCounter);
		levelLayout.addView(gradusView, gradusParams);
		gradusViews.put(id, gradusView);

		levelLayout.setId(++idCounter);
		content.addView(levelLayout, layoutParams);
		return idCounter;
	}
	
	/**
	 * Adds one parameter row: a label and, when the field offers one, a numeric editor or a
	 * spinner aligned to the right. When editing, the value comes from the parent study's input
	 * parameters by code (Map.get gives null for a code not in that map); for a new study it comes
	 * from the typed defaults. Returns the row layout's id.
	 */
	public final int addParameterRow(RelativeLayout content, int index, StudyParameterProperty<?> param) {
		Map<?, ?> inputs =  parentStudy == null ? null : parentStudy.getSettings().getInputParameters();
		Object value = inputs == null ? defaultParameterValue(param) : inputs.get(param.getCode());
		StudyParameterField parameterView = new StudyParameterField(hostContext, param, value);

		// Numeric fields are handed seriesSource's preferred id through clampToMax, and only when
		// seriesSource is present.
		if(seriesSource != null && parameterView.hasGradus()) {
			parameterView.clampToMax(seriesSource.getPreferredId());
		}
		// Appended in call order, which follows the parameter array; buildStudySettings depends on
		// that.
		parameterViews.add(parameterView);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW,idCounter);
		layoutParams.topMargin = (int) (PADDING_DP * AppConfig2.density);
		RelativeLayout labelLayout = new RelativeLayout(hostContext);
		RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		rowParams.addRule(RelativeLayout.BELOW,idCounter);
		TextView label = parameterView.getLabelView();
		label.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		label.setId(++idCounter);
		rowParams.leftMargin = (int) (SIDE_MARGIN_DP * AppConfig2.density);
		rowParams.rightMargin = (int) (COLOR_SWATCH_MARGIN_DP * AppConfig2.density);
		rowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		// The label is set LEFT_OF the id its control takes next, so a long label cannot overlap
		// the control.
		rowParams.addRule(RelativeLayout.LEFT_OF, idCounter + 1);
		labelLayout.addView(label, rowParams);
		if(parameterView.hasGradus()) {
			RelativeLayout gradusLayout = parameterView.getGradusView();
			++idCounter;
			RelativeLayout.LayoutParams gradusParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
															   android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			gradusParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			gradusParams.addRule(RelativeLayout.ALIGN_BASELINE, idCounter-1);
			gradusLayout.setTag(index);
			gradusLayout.setId(idCounter);
			labelLayout.addView(gradusLayout, gradusParams);

		} else if(parameterView.hasSpinner()) {
			Spinner spinnerView = parameterView.getSpinner();
			++idCounter;
			RelativeLayout.LayoutParams gradusParams = new RelativeLayout.LayoutParams((int) (SPINNER_MIN_WIDTH_DP * AppConfig2.density),
															   android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			gradusParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			gradusParams.addRule(RelativeLayout.ALIGN_BASELINE, idCounter-1);
			spinnerView.setTag(index);
			spinnerView.setId(idCounter);
			labelLayout.addView(spinnerView, gradusParams);
		}
		labelLayout.setId(++idCounter);
		content.addView(labelLayout, layoutParams);
		return idCounter;
	}
	
	/**
	 * Chooses the typed getter from the runtime type of the property's default: an Integer default
	 * of 14 reads getIntParam(code), a Float or Double reads getDoubleParam, a String or Boolean
	 * reads its own getter, and anything else reads getObjectParam.
	 */
	public final Object defaultParameterValue(StudyParameterProperty<?> param) {
		Object defValue = param.getDefaultValue();
		String name = param.getCode();
		if(defValue instanceof Integer) {
			return studyHost.getIntParam(name);
		} else if(defValue instanceof Float || defValue instanceof Double) {
			return studyHost.getDoubleParam(name);
		} else if(defValue instanceof String) {
			return studyHost.getStringParam(name);
		} else if(defValue instanceof Boolean) {
			return studyHost.getBooleanParam(name);
		} else {
			return studyHost.getObjectParam(name);
		}
	}
	
	/**
	 * Lists the output series of a source study as descriptors, one per output property in
	 * declared order, and refills inputSeriesMap with the same series keyed by their property
	 * codes. It also relabels the source views when they already exist.
	 */
	public List<SeriesDescriptor> seriesFor(StudyData<?> study) {
		StudySeriesProperty[] outputs = study.getProperties().getOutputSeriesProperties();
		List<Series> series = new ArrayList<Series>(outputs.length);
		for(int i = 0; i < outputs.length; i++) {
			series.add(study.getOutputSeries(outputs[i].getCode()));
		}
		StudyProperty props = study.getSettings().getProperties();
		if(sourceLabel != null) sourceLabel.setText(study.getSigniature());
		if(sourceView != null) sourceView.setText(getResources().getString(R.string.source_is, study.getSigniature()));
		List<SeriesDescriptor> available = new ArrayList<SeriesDescriptor>();
		if(inputSeriesMap == null) {
			inputSeriesMap = new HashMap<String, Series>();
		} else {
			inputSeriesMap.clear();
		}
		for(Series item : series) {
			StudySeriesProperty collectedProperty = item.getSeriesProperty();
			inputSeriesMap.put(collectedProperty.getCode(), item);
			available.add(new SeriesDescriptor(props, item));
		}
		return available;
	}

	
	/**
	 * Builds a spinner over options and registers it, with its adapter, as the next input spinner.
	 * If options are closes, highs and X with no code equal to seriesCode, and the target matches
	 * closes and X, then lastMatch ends at 2 and X is selected; with no match at all the selection
	 * stays at 0.
	 */
	public final HoloSpinner createSeriesSpinner(StudySeriesProperty targetSeries,
			final String studyName, final String targetSeriesCode,
			List<SeriesDescriptor> options, ItemLabeler<SeriesDescriptor> labeler, String seriesCode) {

		// the option with the given series code wins, else the last option matching the target series
		int selected = 0;
		int lastMatch = 0;
		while(true) {
			if(selected >= options.size()) {
				selected = lastMatch;
				break;
			}
			StudySeriesProperty definition = options.get(selected).getDefinition();
			if(definition.getCode().equals(seriesCode)) {
				break;
			}
			if(seriesRepository.matches(targetSeries, definition)) {
				lastMatch = selected;
			}
			selected++;
		}
		HoloSpinner.SpinnerAlignment spinnerAlignment = HoloSpinner.SpinnerAlignment.RIGHT;
		HoloSpinner.SpinnerAlignment dropDownAlignment = HoloSpinner.SpinnerAlignment.LEFT;
		LabeledSpinner<SeriesDescriptor> spinnerView = new LabeledSpinner<SeriesDescriptor>(hostContext, R.layout.spinner_item_right,R.id.textRight1, options, labeler, selected);
		spinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
				// The selected descriptor is read from the row view's tag, which LabeledSpinner is
				// expected to set.
				StudyProperty chartProperty = ((SeriesDescriptor)view.getTag()).getSource();
				// A target change is reported only while the source cannot be changed and the
				// chosen descriptor has a source property.
				if(!canChangeSource) {
					if(chartProperty != null) {
						onTargetChanged(chartProperty);
					}
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		// The position in this list is the index of the input series that buildStudySettings reads
		// from this spinner.
		seriesSpinners.add(spinnerView);
		LabeledArrayAdapter<SeriesDescriptor> optionsAdapter = spinnerView.getItemAdapter();
		seriesAdapters.add(optionsAdapter);
		return spinnerView;
	}
	
	/**
	 * Returns the plot id key of the chosen target, which is 0 for the first option, or null when
	 * there is no overlay switch or it is off.
	 */
	public Integer getSelectedOverlayIndex() {
		if(overlaySwitch != null && 
				overlaySwitch.isChecked()) {
			return targetSpinner.getSelectedItem().getKey();
		} else {
			return null;
		}
	}
	
	
	/**
	 * Rebuilds the level colors from the swatches: one entry per series key, with one LabeledPoint
	 * per swatch in row order holding its current color and label text. The order matches the
	 * colorIndex that addLevelRow used when reading levelStore, so saved colors return to the same
	 * rows; a pair "a|b" gives its up row at 0 and its down row at 1.
	 */
	public PlotDataMap collectLevels() {
		PlotDataMap result = new PlotDataMap();
		Iterator<Map.Entry<String, List<RoundedRectView>>> iterator = colorSwatches.entrySet().iterator();
		Map.Entry<String, List<RoundedRectView>> entry;
		while(iterator.hasNext()) {
			entry = iterator.next();
			String chartKey = entry.getKey();
			List<RoundedRectView> valueColorSwatches = entry.getValue();
			LabeledPoint[] labels = new LabeledPoint[valueColorSwatches.size()];
			for(int i = 0; i < valueColorSwatches.size(); i++) {
				RoundedRectView colorSwatch = valueColorSwatches.get(i);
				String levelName = (String) colorSwatch.getTag();
				int levelValue = colorSwatch.getColor();
				labels[i] = new LabeledPoint(levelValue, levelName);
			}
			result.put(chartKey, labels);
		}
		return result;
	}
	
	/**
	 * Turns the form into study settings. Parameter values are read by position from
	 * parameterViews, so buildView must have built them from the same property array; fields with
	 * neither an editor nor a spinner are left out. The StudiesRepository then creates the
	 * settings, and its MarketDataException propagates.
	 */
	public StudyDataSettings buildStudySettings() throws MarketDataException {
		//Parameters
		Map<String, Object> params = new HashMap<String, Object>();
		StudyProperty settings = studyHost.getStudyProperty();
		StudyParameterProperty<?>[] settingParams = settings.getParametersProperties();
		for(int visualIndex = 0; visualIndex < settingParams.length; visualIndex++) {
			if(parameterViews.get(visualIndex).hasGradus()) {
				Number value = parameterViews.get(visualIndex).getValue();
				params.put(settingParams[visualIndex].getCode(), value);
			}
			else if(parameterViews.get(visualIndex).hasSpinner()) {
				IndicatorAlgo spinnerValue = parameterViews.get(visualIndex).getSelectedOption();
				params.put(settingParams[visualIndex].getCode(), spinnerValue);
			}
		}
		//Input Series
		Map<String, Series> inputSeriesMap = new HashMap<String, Series>();
		StudySeriesProperty[] inputSeriesProperties = settings.getInputSeriesProperties();
		// With spinners, the input at index i reads spinner i, so there must be at least as many
		// spinners as input properties. The repository match for the selected definition is used
		// first, then the source study's output under the descriptor's base name.
		if(seriesSpinners != null && seriesSpinners.size() > 0) {
			for(int inputIndex = 0; inputIndex < inputSeriesProperties.length; inputIndex++) {
				String inputId = inputSeriesProperties[inputIndex].getCode();
				LabeledSpinner<SeriesDescriptor> spinner = seriesSpinners.get(inputIndex);
				SeriesDescriptor selectedItem = spinner.getSelectedItem();
				StudySeriesProperty collectedSeries = selectedItem.getDefinition();
				Series collectedValue = seriesRepository.findMatching(collectedSeries);
				if(collectedValue == null && this.inputSeriesMap != null) {
					collectedValue = this.inputSeriesMap.get(selectedItem.getBaseName());
				}
				inputSeriesMap.put(inputId, collectedValue);
			}
		} else {
			// Without spinners, which happens when inputs are hidden, each declared input is
			// matched in the repository directly.
			for(int inputIndex = 0; inputIndex < inputSeriesProperties.length; inputIndex++) {
				StudySeriesProperty collectedSeries = inputSeriesProperties[inputIndex];
				Series collectedValue = seriesRepository.findMatching(collectedSeries);
				inputSeriesMap.put(collectedSeries.getCode(), collectedValue);
			}
		}
		StudyDataSettings settingsInstance = StudiesRepository.getInstance().getStudySettings(settings.getStudyCode(), params, inputSeriesMap);
		return settingsInstance;
	}
	
	/**
	 * Builds the source section: source labels, the optional change-source button
	 * and one spinner per input series.
	 * @param lastElementIndex id of the view this section is placed below
	 * @param listener
	 * @return id of the section layout
	 */
	public final int addSourceSection(int lastElementIndex, final StudySettingsDialog.OnButtonClickListener listener) {
		RelativeLayout layout = new RelativeLayout(hostContext);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		StudyData<?> source = null;
		String inputKey = null;
		if(parentStudy != null) {
			// The edited study's parent becomes the shown source unless it carries ChartSettings;
			// in that case the source is treated as the chart and the study name is shown instead.
			source = parentStudy.getSettings().getParentStudy();
			if(source.getSettings() instanceof ChartSettings) {
				source = null;
			}
			Map<String, Series> seriesMap = parentStudy.getSettings().getInputSeries();
			// Only a single input gives a preselection code; with two or more inputs, inputKey
			// stays null and each spinner falls back to its last matching option.
			if(seriesMap.size() == 1) {
				inputKey = seriesMap.entrySet().iterator().next().getValue().getSeriesProperty().getCode();
			}
		}
		NDChartTheme theme = ChartView.getTheme();
		sourceView = new TextView(hostContext);
		sourceView.setGravity(Gravity.CENTER_VERTICAL);
		String sourceLbl;
		if(source != null) {
			sourceLbl = source.getSigniature();
		} else {
			sourceLbl = studyName;
		}
		sourceView.setText(getResources().getString(R.string.source_is, sourceLbl));
		int lastId = lastElementIndex + 1;
		sourceView.setId(lastId);
		sourceView.setTextColor(theme.getNormalFontColor());
		sourceView.setBackgroundColor(theme.getBackgroundColor());
		RelativeLayout.LayoutParams viewLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		viewLayoutParams.leftMargin = (int)(SECTION_HEADER_MARGIN_DP * AppConfig2.density);
		viewLayoutParams.bottomMargin = (int)(SECTION_HEADER_MARGIN_DP * AppConfig2.density);
		layout.addView(sourceView, viewLayoutParams);
		TextView inputSeriesLabel = new TextView(hostContext);
		inputSeriesLabel.setGravity(Gravity.CENTER_VERTICAL);
		inputSeriesLabel.setText(getResources().getString(R.string.study_source));
		lastId++;
		inputSeriesLabel.setId(lastId);
		inputSeriesLabel.setTextColor(theme.getNormalFontColor());
		inputSeriesLabel.setBackgroundColor(theme.getBackgroundColor());
		viewLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		viewLayoutParams.leftMargin = (int)(SECTION_HEADER_MARGIN_DP * AppConfig2.density);
		viewLayoutParams.addRule(RelativeLayout.BELOW, sourceView.getId());
		layout.addView(inputSeriesLabel, viewLayoutParams);
		sourceLabel = new TextView(hostContext);
		ViewStyles.applyNormalFont(sourceLabel);
		sourceLabel.setGravity(Gravity.CENTER_VERTICAL);
		sourceLabel.setBackgroundColor(theme.getBackgroundColor());
		sourceLabel.setTextColor(theme.getNormalFontColor());
		if(source != null) {
			sourceLabel.setText(source.getSigniature());
		} else {
			sourceLabel.setText(studyName);
		}
		lastId++;
		sourceLabel.setId(lastId);
		viewLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		viewLayoutParams.leftMargin = (int)(SIDE_MARGIN_DP * AppConfig2.density);
		viewLayoutParams.addRule(RelativeLayout.BELOW, inputSeriesLabel.getId());
		layout.addView(sourceLabel, viewLayoutParams);
		// Optional Change Source button
		if(canChangeSource) {
			HoloButton rowButton = new HoloButton(hostContext);
			rowButton.setButtonType(0);
			rowButton.setText(getResources().getString(R.string.change_study_source));
			lastId++;
			rowButton.setId(lastId);
			int margin = (int)(SECTION_HEADER_MARGIN_DP * AppConfig2.density);
			rowButton.setPadding(margin, margin, margin, margin);
			rowButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Code 1 asks the dialog to open the source chooser.
					listener.onButtonClick(v, 1);
				}
			});
			viewLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			viewLayoutParams.addRule(RelativeLayout.ALIGN_BASELINE, sourceLabel.getId());
			viewLayoutParams.rightMargin = (int)(PADDING_DP * AppConfig2.density);
			layout.addView(rowButton, viewLayoutParams);
		}
		if(showInputs) {
			// Spinners with input series
			String targetSeriesCode;
			List<SeriesDescriptor> options = seriesRepository.getSeriesKeys();
			localizeSeriesNames(options);
			// Extra series are offered only when the source cannot be changed from this form.
			if(!canChangeSource) {
				options.addAll(extraSeries);
			}
			List<SeriesDescriptor> parentSeriesOptions = null;
			// With a source study, the spinners list that study's output series instead of the
			// repository series; this also refills inputSeriesMap for the fallback in
			// buildStudySettings.
			if(source != null) {
				parentSeriesOptions = seriesFor(source);
			} else {
				parentSeriesOptions = options;
			}
			final String studyName = studyHost.getStudyProperty().getStudyCode();
			View currentControl = sourceLabel;
			StudySeriesProperty[] inputSeriesProperties = studyHost.getStudyProperty().getInputSeriesProperties();
			TextView fieldName = null;
			final ItemLabeler<SeriesDescriptor> labeler = new ItemLabeler<SeriesDescriptor>() {
				@Override
				public String getLabel(SeriesDescriptor item) {
					return item.getDisplayName();
				}
			};
			for(int fieldIndex = 0; fieldIndex < inputSeriesProperties.length; fieldIndex++) {
				final StudySeriesProperty targetSeries = inputSeriesProperties[fieldIndex];
				targetSeriesCode = targetSeries.getCode();
				fieldName = new TextView(hostContext);
				ViewStyles.applyNormalFont(fieldName);
				fieldName.setGravity(Gravity.CENTER_VERTICAL);
				fieldName.setTextColor(theme.getNormalFontColor());
				fieldName.setBackgroundColor(theme.getBackgroundColor());
				fieldName.setText(getResources().getString(R.string.field));
				lastId++;
				fieldName.setId(lastId);
				viewLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				int paddingDp = (int)(SIDE_MARGIN_DP * AppConfig2.density);
				viewLayoutParams.leftMargin = paddingDp;
				viewLayoutParams.rightMargin = paddingDp;
				viewLayoutParams.topMargin = paddingDp;
				if(currentControl != null) {
					// Each field label goes below the previous one, starting below sourceLabel,
					// and its spinner aligns to the label's top and baseline on the right.
					viewLayoutParams.addRule(RelativeLayout.BELOW, currentControl.getId());
				}
				layout.addView(fieldName, viewLayoutParams);
				Spinner seriesOptions = createSeriesSpinner(targetSeries, studyName, targetSeriesCode, parentSeriesOptions, labeler, inputKey);
				lastId++;
				seriesOptions.setId(lastId);
				viewLayoutParams = new RelativeLayout.LayoutParams((int)(SPINNER_MIN_WIDTH_DP * AppConfig2.density), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				viewLayoutParams.addRule(RelativeLayout.ALIGN_BASELINE, fieldName.getId());
				viewLayoutParams.addRule(RelativeLayout.ALIGN_TOP, fieldName.getId());
				layout.addView(seriesOptions, viewLayoutParams);
				currentControl = fieldName;			
			}
		}
		viewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		viewLayoutParams.addRule(RelativeLayout.BELOW, lastElementIndex);
		contentLayout.addView(layout, viewLayoutParams);
		//return index of last element of this element
		lastId++;
		// The outer layout takes the last id, which is returned and becomes the new idCounter.
		layout.setId(lastId);
		return lastId;
	}

	/**
	 * Replacing the repository affects later lookups in buildStudySettings and setChartType;
	 * spinners that already exist keep their current items.
	 */
	public void setSeriesRepository(
			SeriesRegistry seriesRepository) {
		this.seriesRepository = seriesRepository;
	}

	/**
	 * Empties every input spinner's adapter and fills it with the same list, so all spinners end
	 * up offering the same options.
	 */
	public void refreshAdapters(List<SeriesDescriptor> repositoryDesc) {
		for(int i = 0; i < seriesAdapters.size(); i++) {
			ArrayAdapter<SeriesDescriptor> adapter = seriesAdapters.get(i);
			adapter.clear();
			ViewStyles.replaceItems(adapter, repositoryDesc);
		}
	}
	
	/**
	 * Returns the current value of each auxiliary level editor keyed by plot id, or null when
	 * there are none; with a single editor under "k1" showing 80 the result is {k1=80.0}.
	 */
	public HashMap<String, Double> getLevelValues() {
		HashMap<String, Double> result = null;
		Iterator<Map.Entry<String, GradusView>> it = gradusViews.entrySet().iterator();
		while (it.hasNext()) {
			if (result == null) result = new HashMap<String, Double>();
			Map.Entry<String, GradusView> entry = it.next();
			result.put(entry.getKey(), entry.getValue().getValue());
		}
		return result;
	}
	
	/**
	 * Must be set before buildView, since addGradusRow reads it only while building the rows.
	 */
	public void setLevelValues(HashMap<String, Double> levelValues) {
		this.levelValues = levelValues;
	}

	/**
	 * Called from an input spinner's selection when the source cannot change and the chosen
	 * descriptor carries a source study property.
	 */
	public abstract void onTargetChanged(StudyProperty chartProperty);
}
