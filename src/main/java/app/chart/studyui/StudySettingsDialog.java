/*
 * A dialog for picking a study or candlestick pattern and editing its settings, built from panels
 * swapped into one content area. onStart builds a root layout with an optional studies/patterns
 * radio selector above a picker from createPanel; picking an item shows a StudySettingsView2
 * (study) or StudySettingsView (pattern), pre-filled from studyStore when a saved chart exists for
 * that code. Panels the user leaves are pushed on panelHistory and popped by Back, and also by OK
 * on a study panel with history. OK on a top-level settings panel builds a study interest and
 * passes it to the abstract applySettings. Data sessions opened while browsing collect in
 * openDataSessions and are closed on dismiss.
 */
package app.chart.studyui;

import app.chart.api2.FavoriteStudiesStore;
import app.chart.cache.HeikinAshiSeriesMatcher;
import app.chart.cache.SeriesRegistry;
import app.chart.cache.SeriesDescriptor;
import app.chart.series.model.RenkoSeriesComparator;
import app.chart.model.ChannelFlags;
import app.util.StringUtils2;
import app.chart.study.AppConfig2;
import app.chart.xml.StudyInstance;
import app.chart.xml.FavoriteXmlWriter;
import app.chart.xml.PlotDataMap;
import app.chart.xml.StudyChart;
import app.chart.xml.StudyChartRegistry;
import app.chart.plot.ChartView;
import app.chart.studies.AllSeriesFilter;
import app.chart.studies.OutputSeriesFilter;
import app.chart.studies.StudyFilter;
import app.chart.studies.TypedSeriesFilter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.domain.Domain;
import com.veldefen.atas.framework.markets.domain.set.ObjectSet;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.atas.framework.markets.studies.chart.ChartSettings;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.atas.framework.markets.studies.vol.VolProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.views.HoloAlertDialog;
import com.veldefen.ui.views.HoloRadioButton;
import com.veldefen.ui.views.pagerindicator.IcsLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

public abstract class StudySettingsDialog extends HoloAlertDialog{
	
	public final ApplicationChartDatabase chartDatabase;
	/**
	 * May be null, in which case isStudySelectable accepts every study except candlesticks;
	 * supportsStudy dereferences it, so it is only called once this is known to be non-null.
	 */
	public final StudySelection studyFilter;
	public final String symbolName;

	public final MarketDataManager marketData;

	/**
	 * One StudyFilter per selectable study with a non-blank label, built and sorted once in the
	 * constructor and reused by every study picker.
	 */
	public final List<OutputSeriesFilter> studyItems;
	/**
	 * Panels to return to; showStudyPicker and onTargetChanged push, and the Back and OK buttons
	 * pop.
	 */
	public final Stack<ViewGroup> panelHistory;
	public ViewGroup currentPanel;
	public final OnButtonClickListener buttonListener;


	public HoloRadioButton patternsRadio;
	public HoloRadioButton studiesRadio;
	public final ChannelFlags dataSource;
	public final SeriesRegistry chartType;
	public final List<SeriesDescriptor> outputSeries;
	/**
	 * Whether the studies/patterns radio selector is shown; an output index of 0 turns it off,
	 * matching getPatternAlgos returning no patterns in that case.
	 */
	public boolean showStudyTypeToggle;
	/**
	 * Interests opened to feed series into study panels stay open while the dialog is shown and
	 * are closed only in the dismiss listener.
	 */
	public List<InterestHandle2> openDataSessions;
	public Context context;
	public StudyChartRegistry  studyStore;
	
	public StudySettingsDialog(final Context context, final String symbolName,
			final SeriesRegistry chartType,
			final ApplicationChartDatabase chartDatabase, final ChannelFlags dataSource,
			boolean selectStudies, StudySelection filter, StudyChartRegistry storeInstance){
		super(context);
		this.context=context;
		this.studyStore=storeInstance;
		this.chartDatabase = chartDatabase;
		this.studyFilter = filter;
		this.symbolName = symbolName;
		this.chartType = chartType;
		this.marketData = chartDatabase.getDummyMarketData();
		this.dataSource = dataSource;
		this.showStudyTypeToggle = selectStudies;
		// The filter is read before the constructor overrides the caller's choice, so a filter at
		// output index 0 always hides the type toggle.
		if(filter != null && filter.getOutputIndex() == 0) {
			this.showStudyTypeToggle = false;
		}

		outputSeries = chartDatabase.buildAllStudiesOutputSeries();
		panelHistory = new Stack<ViewGroup>();

		openDataSessions = new ArrayList<InterestHandle2>();

		// Shared by every settings panel built here; panels report their own buttons by id instead
		// of dialog button constants.
		buttonListener = new OnButtonClickListener() {
			@Override
			public void onButtonClick(View button, int buttonId) {

				// 2: save the settings, 3: restore them, 1: choose the input series or study
				if(buttonId==2)
				{
					try {
						saveStudySettings();
					} catch (MarketDataException e) {
						
						e.printStackTrace();
					}
				
				}
				else if(buttonId==3)
				{

					restoreStudySettings();
				
				}
				else if (buttonId == 1) {
					showStudyPicker();
				}
			}
		};
		// Only studies passing isStudySelectable with a label in the default locale become picker
		// items; a blank label drops the study even if selectable.
		final Collection<StudyInstance> dbStudies = chartDatabase.getAvailableStudies();
		studyItems = new ArrayList<OutputSeriesFilter>(dbStudies.size());
		for (StudyInstance s : dbStudies) {
			final StudyProperty p = s.getStudyProperty();
			if(isStudySelectable(s)){
				final String studyName = p.getLabel(Locale.getDefault());
				if(!StringUtils2.isBlank(studyName)){
					studyItems.add(new StudyFilter(p, studyName));
				}
			}
		}
		// sort items by name
		Collections.sort(studyItems, new Comparator<OutputSeriesFilter>() {
			public int compare(OutputSeriesFilter o1, OutputSeriesFilter o2) {
				return o1.getName().compareToIgnoreCase(o2.getName());
			}
		});


		// Each session is closed in turn and a failing close is ignored, so one bad handle does
		// not stop the rest from closing.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {

				for (int i = 0; i < openDataSessions.size(); i++) {
					try {
						openDataSessions.get(i).close();
					} catch (MarketDataException e) {
						
					}
				}
				
			}
		});
		

		// On tablets the width is 400 scaled by density; for example, a density of 2.0 gives
		// 800 pixels.
		dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT;
	
		// On phones both dimensions fill the parent; dialogWidth is also reused for picker, radio
		// selector and root layout widths.
		if (AppConfig2.tablet) {
			dialogWidth = (int) (400 * AppConfig2.density);
		} else {
			dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}

	/**
	 * Candlestick studies are always rejected since patterns get their own picker. With no filter
	 * every other study is accepted. With a filter a study must pass supportsStudy, not be the
	 * volume or Heikin-Ashi study, and either report no volumes or be auto-applied on a chart that
	 * is neither Heikin-Ashi nor Renko; for example a study with volumes on an auto-applied Renko
	 * chart fails, because isRenko falsifies the first choice and hasVolumes the second.
	 */
	public boolean isStudySelectable(StudyInstance availableStudy) {
		StudyProperty s = availableStudy.getStudyProperty();

		String studyCode = s.getStudyCode();
		if (studyCode.equals(IndicatorAlgo.CANDLESTICK.getCode()) ) {
			return false;
		}
		boolean simpleStudy = availableStudy.hasVolumes();
		if(studyFilter != null) {
			studyCode = s.getStudyCode();
			// On a chart drawn from the bars stored with it, studies whose code contains PIVOTPOINT
			// or PPMA are excluded.
			if(studyFilter.getColorScheme() != null && studyFilter.getColorScheme().getConnected() &&
					(studyCode.contains("PIVOTPOINT") || studyCode.contains("PPMA"))) {
				return false;
			}
			boolean isAutoApply = studyFilter.isAutoApply();
			boolean isHeikinAshi = chartType instanceof HeikinAshiSeriesMatcher;
			boolean isRenko = chartType instanceof RenkoSeriesComparator;
			return supportsStudy(availableStudy) &&
					!studyCode.equals(VolProperty.STUDY_CODE) &&
					!studyCode.equals(HeikinAshiProperty.STUDY_CODE) &&
					((isAutoApply && !isHeikinAshi && !isRenko) || !simpleStudy);
		}
		return true;
	}

	public LinearLayout rootLayout;
	public ViewGroup contentContainer;
	public int dialogWidth;
	public int dialogHeight;
	public IcsLinearLayout buttonsLayout;
	


	/**
	 * At the root (empty history) a picker panel hides the whole button bar; the pickers'
	 * selection handlers make it visible again once a settings panel replaces them.
	 */
	@Override
	public IcsLinearLayout buildButtonsLayout() {
		buttonsLayout=super.buildButtonsLayout();
		
		if (allowsBack() && panelHistory.size()==0) {
			if(!(this.currentPanel instanceof StudySettingsView2 ||
			this.currentPanel instanceof StudySettingsView)) {
				buttonsLayout.setVisibility(View.GONE);
			}
		}
		return buttonsLayout;
	}
	/**
	 * Returns true here, so the hiding rule in buildButtonsLayout applies unless a subclass
	 * overrides this.
	 */
	public boolean allowsBack() {
		return true;
	}

	/**
	 * Drops the saved chart for the current panel's code from studyStore and rebuilds that panel
	 * with no saved values, plot data or parameters, so it shows defaults; the persisted favorites
	 * store is then cleared. Does nothing without a studyStore.
	 */
	public void restoreStudySettings() {

		if(studyStore==null)
			return;
		
		if(currentPanel instanceof StudySettingsView2)
		{
			StudySettingsView2 panel = (StudySettingsView2) currentPanel;
			String studyCode = panel.getChartSettings().getStudyCode();
			studyStore.removeChart(studyCode);
		
			StudyProperty study = null;
			// Finds the StudyProperty matching the saved code among the picker's items.
			for (int i = 0; i < studyItems.size(); i++) {
				if(studyItems.get(i).getStudy().getStudyCode().equals(studyCode))
				{
					study=studyItems.get(i).getStudy();
					break;
				}
			}
			currentPanel = createStudyPanel(study, true, null,null,null,null);

			setContentPanel(currentPanel);
		}
		else if(currentPanel instanceof StudySettingsView)
		{
			StudySettingsView panel = (StudySettingsView) currentPanel;
			String patternCode = panel.getAlgo().getCode();
			studyStore.removeChart(patternCode);
			CandleStickAlgo c=null;
			List<CandleStickAlgo> algos = getPatternAlgos();
			// Finds the pattern algorithm with the same code so the rebuilt pattern panel starts
			// from it.
			for (int i = 0; i < algos.size(); i++) {
				if(algos.get(i).getCode().equals(patternCode))
				{
					c=algos.get(i);
					break;
				}
			}
			currentPanel = createPatternPanel(c, null);
			setContentPanel(currentPanel);
		}
		
		
		FavoriteStudiesStore studyStore2 = new FavoriteStudiesStore(context, "trial.example");
		studyStore2.clear();
        
        Toast.makeText(getDialogContext(), "Study settings have been successfully restored.", Toast.LENGTH_LONG).show();
		
	}

	
	/**
	 * Returning false keeps the dialog open, true lets it dismiss. Only the positive (OK) and
	 * neutral (Back) buttons are added, so any other id dismisses.
	 */
	@Override
	public boolean canDismissOnClickedButton(DialogInterface dialog, int which) {

		

		if (DialogInterface.BUTTON_POSITIVE == which) {
			//apply setting and return true
			try {

				// On a pattern panel OK always applies, passing no level values and 0 as the
				// overlay index, then dismisses.
				if(currentPanel instanceof StudySettingsView)
				{
			    StudySettingsView panel = (StudySettingsView) currentPanel;
				int period = 0;
				// The interest is closed right away; only the handle, not its open session, is
				// passed on to applySettings.
				InterestHandle2 h = panel.buildStudyInterest(marketData);
				try {
					h.close();
				} catch (MarketDataException e) {
				
				}
				PlotDataMap plotDataStyle = panel.collectStyles();

					applySettings(h, null, plotDataStyle, null,period);
				}
				else
				{
				//next case was back
				if (panelHistory.size() > 0) {

                        StudySettingsView2 prevPanel=null;
                        if(currentPanel instanceof StudySettingsView2)
                            prevPanel = (StudySettingsView2) currentPanel;

                        currentPanel = panelHistory.pop();
                        if(currentPanel instanceof ItemPickerLayout)
                            currentPanel = panelHistory.pop();
                        if(currentPanel instanceof StudySettingsView2) {
                            StudySettingsView2 _panel = (StudySettingsView2) currentPanel;
                            // Coming back from a child study panel to its parent, the child's
                            // settings open a new interest (period 100) kept until dismiss, and
                            // its series refresh the parent's adapters so the parent can use the
                            // child as input.
                            if(prevPanel!=null) {
                                StudyDataSettings settings = prevPanel.buildStudySettings();
                                InterestHandle2 h = marketData.createStudyInterest(settings, 100);
                                openDataSessions.add(h);
                                _panel.refreshAdapters(_panel.seriesFor(h.getStudy()));
                            }
                        }

                        setContentPanel(currentPanel);
						return false;
				}
				
				// No history: the top-level study panel is applied with its level values,
				// collected level styles and chosen overlay index, then the dialog dismisses.
				StudySettingsView2 panel = (StudySettingsView2) currentPanel;
				int period = 100;
				StudyDataSettings settings = panel.buildStudySettings();
				InterestHandle2 h = marketData.createStudyInterest(settings, period);
				try {
					h.close();
				} catch (MarketDataException e) {
					
				}
				Integer overlayIndex = panel.getSelectedOverlayIndex();
                PlotDataMap plotDataStyle = panel.collectLevels();
				applySettings(h,panel.getLevelValues(),  plotDataStyle, null, overlayIndex);
				}

			} catch (MarketDataException e) {
				e.printStackTrace();
				return false;
			}
			
			
		}
		else if (DialogInterface.BUTTON_NEUTRAL == which) {
			//return to the previous panel
			if (panelHistory.size() == 0 && currentPanel instanceof StudySettingsView2) {
				rootLayout.removeAllViews();
				rootLayout = new LinearLayout(getDialogContext());
				rootLayout.setOrientation(LinearLayout.VERTICAL);
				rootLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth,dialogHeight));

				if (showStudyTypeToggle) {
					RadioGroup radioGroup = createTypeSelector(true);
					currentPanel = createPanel(true);
					rootLayout.addView(radioGroup);
				}
				else {
					currentPanel = createPanel(true);
				}
				rootLayout.addView(currentPanel);
				setView(rootLayout, 0,0,0,0);
				
				setContentView(makeContentView());
				return false;
			}
			else if (panelHistory.size() == 0 && currentPanel instanceof StudySettingsView) {
				rootLayout.removeAllViews();
				rootLayout = new LinearLayout(getDialogContext());
				rootLayout.setOrientation(LinearLayout.VERTICAL);
				rootLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth,dialogHeight));

				if (showStudyTypeToggle) {
					// Coming from a pattern panel with the toggle shown, the patterns radio starts
					// checked and the pattern picker is shown; without the toggle the study picker
					// is shown.
					RadioGroup radioGroup = createTypeSelector(false);
					currentPanel = createPanel(false);
					rootLayout.addView(radioGroup);
				}
				else {
					currentPanel = createPanel(true);
				}
				rootLayout.addView(currentPanel);
				setView(rootLayout, 0,0,0,0);
				
				setContentView(makeContentView());
				return false;
			}
			else if (panelHistory.size() > 0) {

				currentPanel = panelHistory.pop();
				setContentPanel(currentPanel);
				return false;
			}
			
		}
		return true;
	}
	/**
	 * Rewrites the whole persisted favorites store from studyStore: it is cleared, then one entry
	 * per chart is written, keyed by study code, with the chart's parameters serialized to XML by
	 * FavoriteXmlWriter.
	 */
	public final void persistSettings() throws IllegalArgumentException, IllegalStateException, IOException
	{
		FavoriteXmlWriter factory=null;
		HashMap<String, StudyChart> studies= studyStore.getAllCharts();
		// From here on studyStore names this local persistent store, not the field; the field's
		// charts were already read on the line above.
		FavoriteStudiesStore studyStore = new FavoriteStudiesStore(context, "trial.example");
		
		studyStore.clear();
		Iterator<Map.Entry<String, StudyChart>> iterator = studies.entrySet().iterator();
		while (iterator.hasNext()) {


			
			Map.Entry<String,StudyChart> item=iterator
					.next();
			
			factory=new FavoriteXmlWriter(chartDatabase);

			String xmlData = factory.writeParameters(item.getValue());
			
			studyStore.putStudy(item.getKey().toString(), xmlData);
		}
		
	}
	/**
	 * Adds the current panel's settings to studyStore and persists them; does nothing without a
	 * studyStore. Persistence errors are only printed, and the toast is shown either way.
	 */
	public void saveStudySettings() throws MarketDataException {

		if(studyStore==null)
			return;
		if(currentPanel instanceof StudySettingsView2)
		{
		StudySettingsView2 panel = (StudySettingsView2) currentPanel;
		
		int period = 100;
		StudyDataSettings settings = panel.buildStudySettings();
		// As in canDismissOnClickedButton, period 100 builds the interest only to obtain its
		// StudyData, and the session is closed straight away.
		InterestHandle2 h = marketData.createStudyInterest(settings, period);
		try {
			h.close();
		} catch (MarketDataException e) {
			
		}

		PlotDataMap plotDataStyle = panel.collectLevels();
		
		
		
		HashMap<String,  Double>  levels = panel.getLevelValues();
		
		
		
		studyStore.addChartWithValues(h.getStudy(), plotDataStyle, levels);
		}
		else if(currentPanel instanceof  StudySettingsView)
		{
			StudySettingsView panel = (StudySettingsView) currentPanel;
			
			InterestHandle2 h = panel.buildStudyInterest(marketData);
			try {
				h.close();
			} catch (MarketDataException e) {
				
			}
			 PlotDataMap plotDataStyle = panel.collectStyles();
			  // Pattern charts are stored under the algorithm's code, so each pattern keeps its
			  // own saved styles within the shared pattern study.
			  studyStore.addChart(panel.getAlgo().getCode(), h.getStudy(), plotDataStyle);
			
		}
		
		try {
			persistSettings();
		} catch (IllegalArgumentException e) {
			
			e.printStackTrace();
		} catch (IllegalStateException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
		}	  
			 
		
		
		 Toast.makeText(getDialogContext(), "Study settings have been successfully saved.", Toast.LENGTH_LONG).show();
		
	}

	/**
	 * Button id -1 equals DialogInterface.BUTTON_POSITIVE, so OK is shown only while a study or
	 * pattern settings panel is displayed and hidden on pickers.
	 */
	public void updateOkButton() {
		if (currentPanel instanceof StudySettingsView2 || currentPanel instanceof StudySettingsView) {
            addButton(-1, getDialogContext().getString(R.string.ok),null);
		} else {
			removeButton(-1);
		}
		refreshButtonsLayout();
	}


    @Override
	public final ViewGroup makeContentView() {
		final ViewGroup contentView =super.makeContentView();
        contentContainer = (LinearLayout) contentView.findViewById(R.id.contentPanel);
		contentContainer.setBackgroundColor(ChartView.getTheme().getActionBarColor());
		return contentView;
	}

	/**
	 * Builds a fresh root each time the dialog starts. The radio selector is created before
	 * createPanel, because createPanel reads studiesRadio, which createTypeSelector assigns.
	 */
	@Override
	public final void onStart() {
		rootLayout = new LinearLayout(getDialogContext());
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth,dialogHeight));

		if (showStudyTypeToggle) {
			RadioGroup typeSelector = createTypeSelector(true);
			currentPanel = createPanel(studiesRadio.isChecked());
			rootLayout.addView(typeSelector);
		}
		else {
			currentPanel = createPanel(true);
		}
		rootLayout.addView(currentPanel);
		setView(rootLayout, 0,0,0,0);
        setTitle(R.string.alt_name);

		super.onStart();
	}
	/**
	 * Buttons are added before super.show(); the window size is applied after it so the computed
	 * width and height replace the window's default size.
	 */
	@Override
	public final void show() {

		setupButtons();
		super.show();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.height=dialogHeight;
		p.width=dialogWidth;
		getWindow().setAttributes(p);
	}

	public void setupButtons() {
		addButton(DialogInterface.BUTTON_NEUTRAL, getDialogContext().getString(R.string.back) ,null);
		addButton(DialogInterface.BUTTON_POSITIVE, getDialogContext().getString(R.string.ok) ,null);
		setButtonOrder(ButtonOrder.FIRST_NEGATIVE);


        // let the dialog take focus and show the soft keyboard for its input fields
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

	}

	/**
	 * A filter with an output index other than 0 accepts any study; index 0 accepts only studies
	 * with exactly one input series.
	 */
	public final boolean supportsStudy(StudyInstance s) {
		return studyFilter.getOutputIndex() != 0 ||
                s.getStudyProperty().getInputSeriesProperties().length == 1;
	}

	/**
	 * Returns a study picker or a pattern picker. On selection, a chart already saved in
	 * studyStore for that code pre-fills the settings panel; otherwise defaults are used.
	 */
	public ViewGroup createPanel(boolean selectStudies) {

		if (selectStudies) {

			final ItemPickerLayout v = new ItemPickerLayout(getDialogContext(), buildStudyCategories()) {
				@Override
				public void onItemSelected(OutputSeriesFilter filter) {
					StudyProperty study = filter.getStudy();
					
						StudyChart chart =  studyStore.getChart(study.getStudyCode());
						if(chart!=null)
						{
							showStudy(chart.getPlot(), true, chart.getValues(), chart.getStudy());
						}
						else
						{
							showStudyPanel(filter.getStudy(), true);
						}
					
					buttonsLayout.setVisibility(View.VISIBLE);
				}
			};
			// false here excludes the series categories, unlike showStudyPicker, which passes
			// true.
			v.init(studyItems, false, dialogWidth, dialogHeight);
			return v;
		}

		else {
			final AlgoPickerLayout v = new AlgoPickerLayout(getDialogContext(), getDialogContext().getResources().getConfiguration().locale) {
				@Override
				public void onAlgoSelected(CandleStickAlgo algo) {
					
					StudyChart chart =  studyStore.getChart(algo.getCode());
					if(chart!=null)
					{
						showPatternPanel(algo,chart.getStudy());
					}
					else
					{
						showPatternPanel(algo, null);
					}
					
					
					buttonsLayout.setVisibility(View.VISIBLE);
				}
			};
			v.init(getPatternAlgos(), dialogWidth, dialogHeight);
			return v;
		}
	}

	/**
	 * Builds a study settings panel pre-filled with optional saved levels, plot data and parameter
	 * values. Choosing another study as its input pushes this panel and opens that study's panel.
	 */
	public final StudySettingsView2 createStudyPanel(StudyProperty p, boolean showAutoApply, HashMap<String, Double> values, PlotDataMap plotData, Map<String,Object> paramValues, StudyData<?> parentStudyData) {

		InterestHandle2 h = null;
		final StudySettingsView2 panel = new StudySettingsView2(
				getDialogContext(),
				chartDatabase.getAvailableStudy(p.getStudyCode()),
				getChartType((ChartOutputSeriesType) null),
				symbolName,
				outputSeries,
				dataSource,
				 plotData,
				 paramValues,
				 parentStudyData, 
				studyFilter) {
			@Override
			public void onTargetChanged(StudyProperty p) {

				panelHistory.push(currentPanel);
				showStudyPanel(p, false);
			}
		};
		
		panel.setLevelValues(values);
		
		
		panel.buildView(buttonListener, showAutoApply);
		
		// When editing a saved study, its parent study (the input it was computed from) is opened
		// so the panel can list that parent's series; a parent whose own input is the chart itself
		// is skipped, and the session stays open until dismiss.
		if(parentStudyData!=null)
		{
			
			StudyData<?> pStudyData = parentStudyData.getSettings().getParentStudy();
			
			
			StudyDataSettings settings2 = parentStudyData.getSettings().getParentStudy().getSettings();
			
			if(settings2 instanceof ChartSettings){
				pStudyData =null;
			}
			
			if(pStudyData!=null){
			
			StudyDataSettings settings = pStudyData.getSettings();
			try {
				h= marketData.createStudyInterest(settings, 100);
				openDataSessions.add(h);
				panel.seriesFor(h.getStudy());
			} catch (MarketDataException e) {
				e.printStackTrace();
			}
			}
		}
		
		
		
		
		return panel;
	}

	/**
	 * Ignores the output type and always returns the chart's registry; subclasses can override
	 * this to vary the registry by type.
	 */
	public SeriesRegistry getChartType(ChartOutputSeriesType studyType) {
		return chartType;
	}

	public final StudySettingsView createPatternPanel(CandleStickAlgo algo, PlotDataMap plotData) {
		// Every pattern panel edits the single candlestick-pattern study, with the chosen
		// algorithm selecting what it detects.
		final StudyInstance s = chartDatabase.getAvailableStudy(CandleStickPatternProperty.STUDY_CODE);
		StudySettingsView v = new StudySettingsView(getDialogContext(), s, algo, dataSource,plotData,
				getChartType((ChartOutputSeriesType) null), symbolName, studyFilter) {
		};

		v.buildLayout(buttonListener);
		return v;
	}

	public void showStudyPanel(StudyProperty p, boolean showAutoApply) {
		currentPanel = createStudyPanel(p, showAutoApply, null,null,null,null);
			setContentPanel(currentPanel);
	}

	public void showStudy(
			StudyData<?> study,
			boolean showAutoApply,
			HashMap<String, Double> values,
			PlotDataMap values2 ) {
		currentPanel = createStudyPanel(study.getProperties(), true, values,values2,  study.getSettings().getInputParameters(),study);
	
			setContentPanel(currentPanel);
	}

	
	

	public void showPatternPanel(CandleStickAlgo algo, PlotDataMap plotData) {
		currentPanel = createPatternPanel(algo,plotData);
	
			setContentPanel(currentPanel);
	}

	/**
	 * Subclasses receive the built interest, optional level values, plot styles, a marker name
	 * (always null here) and the overlay index, and apply them to the chart.
	 */
	public abstract void applySettings(InterestHandle2 handle, HashMap<String, Double> values, PlotDataMap plotData, String markerName, Integer overlayIndex);

	/**
	 * Shows a picker listing series categories as well as studies. A category (no study) pops back
	 * to the settings panel below and switches its input series type; a study pushes this picker
	 * and opens that study's panel, so a later OK skips the picker on the way back.
	 */
	public final void showStudyPicker() {
		ItemPickerLayout v = new ItemPickerLayout(getDialogContext(), buildStudyCategories()) {
			@Override
			public void onItemSelected(OutputSeriesFilter item) {
				StudyProperty study = item.getStudy();
				if (study == null) {
					//series is selected
					currentPanel = panelHistory.pop();//back to the module panel
					StudySettingsView2 _panel = (StudySettingsView2) currentPanel;
					ChartOutputSeriesType newType = item.getOutputType();
					_panel.setSeriesRepository(getChartType(newType));
					_panel.setChartType(newType);
					setContentPanel(currentPanel);
				}
				else {
					panelHistory.push(currentPanel);
					showStudyPanel(study, false);
				}
			}
		};
		v.init(studyItems, true, dialogWidth, dialogHeight);
		panelHistory.push(currentPanel);
		currentPanel=v;
		setContentPanel(currentPanel);
	}

	/**
	 * Ids 1 and 2 are the studies and patterns radios from createTypeSelector; the other radio is
	 * unchecked and the picker in rootLayout is swapped for the matching type.
	 */
	public void onTypeChecked(RadioGroup group, int checkedId) {

		if (checkedId == 1) {
			patternsRadio.setChecked(false);
		} else if (checkedId == 2) {
			studiesRadio.setChecked(false);
		}
		//exchange panels depending on selected type
		rootLayout.removeView(currentPanel);
		currentPanel = createPanel(studiesRadio.isChecked());
		rootLayout.addView(currentPanel);
	}

	/**
	 * A panel popped from history may still be attached elsewhere, and Android refuses to add a
	 * view that already has a parent, so it is detached first. The OK button is then refreshed for
	 * the new panel.
	 */
	public final void setContentPanel(ViewGroup panel) {
		contentContainer.removeAllViews();
		if (panel != null) {
			final ViewGroup panelParent = (ViewGroup) panel.getParent();
			if (panelParent != null) {
				panelParent.removeView(panel);
			}
		}

		contentContainer.addView(panel);

		updateOkButton();
	}

	public final RadioGroup createTypeSelector(boolean studiesButton) {
		RadioGroup typeSelector = new RadioGroup(getDialogContext());
		typeSelector.setOrientation(RadioGroup.HORIZONTAL);
		typeSelector.setGravity(Gravity.CENTER_VERTICAL);
		// Both radios get width 0 and weight 1, so they split the selector's width evenly.
		typeSelector.setLayoutParams(new RadioGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		studiesRadio = new HoloRadioButton(getDialogContext());
		studiesRadio.setId(1);
		Resources res=getContext().getResources();
		studiesRadio.setText(res.getString(R.string.studies));
		studiesRadio.setChecked(studiesButton);
		studiesRadio.setTextColor(ChartView.getTheme().getButtonColor());
		RadioGroup.LayoutParams radioButton1Params =
				new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		studiesRadio.setLayoutParams(radioButton1Params);
		
		patternsRadio = new HoloRadioButton(getDialogContext());
		patternsRadio.setId(2);
		patternsRadio.setText(res.getString(R.string.patterns));
		patternsRadio.setChecked(!studiesButton);
		patternsRadio.setTextColor(ChartView.getTheme().getButtonColor());
		RadioGroup.LayoutParams radioButton2Params =
				new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		patternsRadio.setLayoutParams(radioButton2Params);
		
		typeSelector.addView(studiesRadio);
		// A reversed filter leaves only the studies radio, so patterns cannot be chosen.
		if (studyFilter == null || !studyFilter.isReversed()) {
			typeSelector.addView(patternsRadio);
		}
		typeSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onTypeChecked(group, checkedId);
			}
		});
		return typeSelector;
	}

	/**
	 * Returns an empty list when the filter's output index is 0 and null when the repository lacks
	 * the pattern study; otherwise every value of every parameter whose domain is an ObjectSet, in
	 * parameter order.
	 */
	public List<CandleStickAlgo> getPatternAlgos() {
		if(studyFilter != null && studyFilter.getOutputIndex() == 0) {
			return new ArrayList<CandleStickAlgo>();
		}
		final StudiesRepository studiesRepo = StudiesRepository.getInstance();
		final StudyProperty algoStudy = studiesRepo.getStudyProperty(CandleStickPatternProperty.STUDY_CODE);
		List<CandleStickAlgo> filteredAlgos = new ArrayList<CandleStickAlgo>();
		if(algoStudy == null)
			return null;
		StudyParameterProperty[] indicatorProps = algoStudy.getParametersProperties();
		for (int i = 0; i < indicatorProps.length; i++) {
			Domain<?> algosSet = indicatorProps[i].getDomain();
			if (algosSet instanceof ObjectSet) {
				CandleStickAlgo candleAlgos[] = ((CandleStickAlgo[])((ObjectSet<?>) algosSet).getValues());
				for (int j = 0; j < candleAlgos.length; j++) {
					filteredAlgos.add(candleAlgos[j]);
				}
			}
		}
		return filteredAlgos;
	}

	/**
	 * Three categories for the series picker: the chart, this symbol's OHLC series and others.
	 */
	public ArrayList<OutputSeriesFilter> buildStudyCategories() {
		ArrayList<OutputSeriesFilter> categories = new ArrayList<OutputSeriesFilter>();
		categories.add(new AllSeriesFilter("Chart"));
		categories.add(new TypedSeriesFilter(symbolName, ChartOutputSeriesType.OHLC));
		categories.add(new AllSeriesFilter("Others"));
		return categories;
	}

	/**
	 * Ids are 1 (choose input), 2 (save) and 3 (restore), as handled by buttonListener.
	 */
	public interface OnButtonClickListener {

		void onButtonClick(View button, int buttonId);
	}
}
