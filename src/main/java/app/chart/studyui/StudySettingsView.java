/*
 * Provides a scrollable settings panel for a candlestick-pattern study. buildLayout stacks a
 * title, two color rows, source details and Reset/Save buttons in a RelativeLayout, placing each
 * view with BELOW/LEFT_OF rules on sequential ids. addPatternRow adds a label and a color swatch
 * that opens a ColorPickerDialog, and records the swatch in rowViews under its data key.
 * collectStyles reads those swatches back into a PlotDataMap, so it returns an empty map until
 * buildLayout has run. buildStudyInterest requests study data from the instance's default
 * parameters, this view's algo and the matching input series.
 */
package app.chart.studyui;

import app.chart.cache.SeriesDescriptor;
import app.chart.cache.SeriesRegistry;
import app.chart.model.ChannelFlags;
import app.chart.plot.ChartView;
import app.chart.series.model.LabeledPoint;
import app.chart.study.AppConfig2;
import app.chart.xml.StudyInstance;
import app.chart.xml.PlotDataMap;
import app.colorpicker.ColorPickerDialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.ui.views.HoloButton;
import com.veldefen.ui.views.RoundedRectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class StudySettingsView extends ScrollView {
	/**
	 * Created in buildLayout; addPatternRow adds to it, so it must run after this is set.
	 */
	public RelativeLayout contentLayout;

	public final CandleStickAlgo algo;
	public final StudySelection selection;
	public final PlotDataMap styles;
	public final SeriesRegistry dataSource;
	public Context context;

	public TextView sourceView;
	public TextView nameView;
	/**
	 * Each list keeps swatches in creation order, so position i matches point index i in both
	 * addPatternRow and collectStyles.
	 */
	public Map<String,List<RoundedRectView>> rowViews;

	public StudyInstance instance;
	public String sourceName;

	public int width;
	public int height;

	public StudySettingsView(Context context, StudyInstance instance, CandleStickAlgo algo, ChannelFlags flags, PlotDataMap colors, SeriesRegistry study, String sourceName, StudySelection selection) {
		super(context);

		this.context = context;
		this.selection = selection;
		this.algo = algo;
		this.styles = colors;
		this.dataSource = study;
		this.instance = instance;
		this.sourceName = sourceName;
		rowViews = new HashMap<String,List<RoundedRectView>>();

		// Both MATCH_PARENT; buildLayout applies them to contentLayout.
		height = LayoutParams.MATCH_PARENT;
		width = LayoutParams.MATCH_PARENT;
	}

	public CandleStickAlgo getAlgo() {
		return algo;
	}
	
	public ScrollView buildLayout(final StudySettingsDialog.OnButtonClickListener listener) {
		setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		contentLayout = new RelativeLayout(context);
		contentLayout.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		addView(contentLayout);

		TextView titleView = new TextView(context);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Margins are dp scaled by screen density, e.g. 5 at density 2.0 gives 10 px.
		lp.leftMargin = lp.topMargin = (int) (5 * AppConfig2.density);
		titleView.setLayoutParams(lp);
		titleView.setText(algo.getLabel(context.getResources().getConfiguration().locale));
		// Ids 2 and 3 are fixed so later BELOW rules can reference the title and the colors
		// header.
		titleView.setId(2);
		titleView.setTextColor(ChartView.getTheme().getNormalFontColor());
		titleView.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		contentLayout.addView(titleView);

		// add colors section
		final TextView colorsView = new TextView(context);
		colorsView.setTypeface(Typeface.DEFAULT_BOLD);
		colorsView.setId(3);
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.BELOW, 2);
		lp.leftMargin = (int) (5 * AppConfig2.density);
		colorsView.setLayoutParams(lp);
		colorsView.setText(getResources().getString(R.string.colors));
		colorsView.setTextColor(ChartView.getTheme().getNormalFontColor());
		colorsView.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		contentLayout.addView(colorsView);

		// Requires the instance to have a "main" output property with at least one color.
		DrawColor drawColor = instance.findOutputProperty("main").getColors()[0];
		int color = drawColor.getArgb();
		List<Integer> colors = new ArrayList<Integer>();

		Set<Integer> baseColors = new HashSet<Integer>();
		if (selection != null) {
			// This aliases the selection's live set, not a copy.
			baseColors = selection.getEnabledOutputs();

			// If the selection already holds the main color, ColorUtils.pickColor supplies a
			// replacement, which is added to colors before the fill color is picked.
			if (selection.isOutputEnabled(color)) {
				drawColor = ColorUtils.pickColor(color, colors, selection.getEnabledOutputs());
				color = drawColor.getArgb();
				colors.add(color);
			}
		}

		// When selection is null, baseColors is an empty set.
		int fillColor = ColorUtils.pickColor(color, colors, baseColors).getArgb();

		StringBuilder fillLabel = new StringBuilder(getResources().getString(R.string.fill)).append(": ").append(getResources().getString(R.string.pattern));
		StringBuilder outlineLabel = new StringBuilder(getResources().getString(R.string.outline)).append(": ").append(getResources().getString(R.string.pattern));

		// Ids chain from the colors header (3): the fill row uses 4, 5 and 6 and returns 6, and
		// the outline row uses 7, 8 and 9 and returns 9.
		int id = addPatternRow(3, true, fillLabel.toString(), "main", fillColor, 0);
		id = addPatternRow(id, false, outlineLabel.toString(), "main", color, 1);

		// add the source data
		sourceView = new TextView(context);
		sourceView.setGravity(Gravity.CENTER_VERTICAL);
		sourceView.setText(getResources().getString(R.string.source_is, sourceName));
		// With the trace above this view gets id 10 and sits below the outline row (9).
		sourceView.setId(++id);
		sourceView.setTextColor(ChartView.getTheme().getNormalFontColor());
		sourceView.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		RelativeLayout.LayoutParams sourceLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sourceLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		sourceLayout.addRule(RelativeLayout.BELOW, id - 1);
		sourceLayout.leftMargin = (int) (5 * AppConfig2.density);
		sourceLayout.bottomMargin = sourceLayout.leftMargin;
		contentLayout.addView(sourceView, sourceLayout);

		// add source section
		TextView sourceHeaderView = new TextView(context);
		sourceHeaderView.setGravity(Gravity.CENTER_VERTICAL);
		sourceHeaderView.setText(getResources().getString(R.string.study_source));
		sourceHeaderView.setId(++id);
		sourceHeaderView.setTextColor(ChartView.getTheme().getNormalFontColor());
		sourceHeaderView.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		RelativeLayout.LayoutParams sourceHeaderLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sourceHeaderLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		sourceHeaderLayout.leftMargin = (int) (5 * AppConfig2.density);
		sourceHeaderLayout.addRule(RelativeLayout.BELOW, sourceView.getId());
		contentLayout.addView(sourceHeaderView, sourceHeaderLayout);

		// add name
		nameView = new TextView(context);
		nameView.setGravity(Gravity.CENTER_VERTICAL);
		nameView.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		nameView.setTextColor(ChartView.getTheme().getNormalFontColor());
		nameView.setText(sourceName);
		nameView.setId(++id);
		nameView.setPadding(0, 0, 0, (int) (5 * AppConfig2.density));
		RelativeLayout.LayoutParams sourceNameLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sourceNameLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		sourceNameLayout.leftMargin = (int) (12 * AppConfig2.density);
		sourceNameLayout.addRule(RelativeLayout.BELOW, sourceHeaderView.getId());
		contentLayout.addView(nameView, sourceNameLayout);

		// add default settings label
		TextView defaultSettings = new TextView(context);
		defaultSettings.setTypeface(Typeface.DEFAULT_BOLD);
		defaultSettings.setId(++id);
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// id minus one is nameView, e.g. 13 - 1 = 12.
		lp.addRule(RelativeLayout.BELOW, defaultSettings.getId() - 1);
		lp.leftMargin = (int) (5 * AppConfig2.density);
		defaultSettings.setLayoutParams(lp);
		defaultSettings.setText(getResources().getString(R.string.default_settings) + ": ");
		defaultSettings.setTextColor(ChartView.getTheme().getNormalFontColor());
		defaultSettings.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		contentLayout.addView(defaultSettings);

		// reset button
		final HoloButton resetButton = new HoloButton(context);
		resetButton.setButtonType(0);
		resetButton.setId(++id);
		resetButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reset reports code 3 to the listener and Save reports code 2.
				listener.onButtonClick(v, 3);
			}
		});
		RelativeLayout.LayoutParams resetLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		resetLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Continuing the trace, Reset is 14 and sits below nameView (12), aligned right, on the
		// same line as the default-settings label.
		resetLayout.addRule(RelativeLayout.BELOW, resetButton.getId() - 2);
		resetLayout.rightMargin = (int) (5 * AppConfig2.density);
		resetButton.setLayoutParams(resetLayout);
		resetButton.setText(getResources().getString(R.string.reset));
		resetButton.setPadding((int) (3 * AppConfig2.density), (int) (3 * AppConfig2.density),
				(int) (3 * AppConfig2.density), (int) (3 * AppConfig2.density));
		contentLayout.addView(resetButton);

		// save button
		final HoloButton saveButton = new HoloButton(context);
		saveButton.setButtonType(0);
		saveButton.setId(++id);
		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onButtonClick(v, 2);
			}
		});
		RelativeLayout.LayoutParams saveLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Save (15) sits left of Reset (14) and also below nameView (15 - 3 = 12).
		saveLayout.addRule(RelativeLayout.LEFT_OF, saveButton.getId() - 1);
		saveLayout.addRule(RelativeLayout.BELOW, saveButton.getId() - 3);
		saveLayout.rightMargin = (int) (5 * AppConfig2.density);
		saveButton.setLayoutParams(saveLayout);
		saveButton.setText(getResources().getString(R.string.save));
		saveButton.setPadding((int) (3 * AppConfig2.density), (int) (3 * AppConfig2.density),
				(int) (3 * AppConfig2.density), (int) (3 * AppConfig2.density));
		contentLayout.addView(saveButton);

		int padding = (int) (5 * AppConfig2.density);
		// Only the right and bottom edges get padding.
		setPadding(0, 0, padding, padding);

		return this;
	}

	/**
	 * Takes the id of the view above and uses id+1, id+2 and id+3 for the label, the swatch and
	 * the row container. It returns id+3 so the next row can chain from it, which means the caller
	 * must leave those ids free.
	 */
	public final int addPatternRow(int id, boolean topMargin, String text, String dataKey, int color, int index) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.BELOW, id);
		RelativeLayout line = new RelativeLayout(context);

		RelativeLayout.LayoutParams fillLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fillLayout.addRule(RelativeLayout.BELOW, id);
		fillLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		if (topMargin) {
			fillLayout.topMargin = (int) (5 * AppConfig2.density);
		}
		fillLayout.leftMargin = (int) (12 * AppConfig2.density);

		TextView fill = new TextView(context);
		fill.setGravity(Gravity.CENTER_VERTICAL);
		fill.setText(text);
		fill.setId(id + 1);
		fill.setTextColor(ChartView.getTheme().getNormalFontColor());
		fill.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		line.addView(fill, fillLayout);

		final RoundedRectView fillColorView = new RoundedRectView(context);
		// The tag text is read back as the point label in collectStyles.
		fillColorView.setTag(text);
		List<RoundedRectView> rows = rowViews.get(dataKey);
		if (rows == null) {
			rows = new ArrayList<RoundedRectView>(1);
			rowViews.put(dataKey, rows);
		}
		rows.add(fillColorView);
		// stored styles override the proposed color
		if (styles != null) {
			LabeledPoint[] points = styles.get(dataKey);
			if (points != null) {
				if (points.length > index) {
					// index picks the stored point for this row, e.g. 0 for fill and 1 for
					// outline; a shorter stored array keeps the proposed color.
					color = points[index].getValue();
				}
			}
		}
		fillColorView.setColor(color);
		fillColorView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens at the swatch's current color. A pick only recolors the swatch,
				// and collectStyles reads it later; cancelling leaves it unchanged.
				ColorPickerDialog colorPickerDialog = new ColorPickerDialog(context, fillColorView.getColor(), new ColorPickerDialog.Listener() {
					@Override
					public void onColorPicked(ColorPickerDialog dialog, int newColorValue) {
						fillColorView.setColor(newColorValue);
					}

					@Override
					public void onCancelled(ColorPickerDialog dialog) {
						// doesn't do anything.
					}
				});
				colorPickerDialog.show();
			}
		});
		// The swatch is a 38 dp square.
		RelativeLayout.LayoutParams colorLayout = new RelativeLayout.LayoutParams((int) (38 * (AppConfig2.density)),
				(int) (38 * AppConfig2.density));
		colorLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		colorLayout.addRule(RelativeLayout.ALIGN_BASELINE, id);
		colorLayout.bottomMargin = colorLayout.topMargin = colorLayout.rightMargin = (int) (3 * AppConfig2.density);
		fillColorView.setPadding((int) (2 * AppConfig2.density), (int) (2 * AppConfig2.density),
				(int) (2 * AppConfig2.density), (int) (2 * AppConfig2.density));
		fillColorView.setId(id + 2);
		line.addView(fillColorView, colorLayout);
		line.setId(id + 3);
		contentLayout.addView(line, lp);
		// end of fill section
		return id + 3;
	}

	public InterestHandle2 buildStudyInterest(MarketDataManager dataManager) throws MarketDataException {

		Map<String, Object> parameterMap = new HashMap<String, Object>();
		StudyProperty properties = instance.getStudyProperty();
		for (int i = 0; i < properties.getParametersProperties().length; i++) {
			// Parameters whose default is an Integer or Boolean keep that default, and every other
			// parameter gets this view's algo. A null default throws NullPointerException on
			// getClass.
			if (properties.getParametersProperties()[i].getDefaultValue().getClass() == Integer.class || properties.getParametersProperties()[i].getDefaultValue().getClass() == Boolean.class) {
				parameterMap.put(properties.getParametersProperties()[i].getCode(),properties.getParametersProperties()[i].getDefaultValue());
			} else {
				parameterMap.put(properties.getParametersProperties()[i].getCode(), algo);
			}
		}

		Map<String, Series> series = new HashMap<String, Series>();
		for (int i = 0; i < properties.getInputSeriesProperties().length; i++) {
			StudySeriesProperty property = properties.getInputSeriesProperties()[i];
			// For HA output every registered series key is checked, and each match is stored under
			// the property's code, so a later match replaces an earlier one. Other output types
			// use a direct lookup.
			if (dataSource.getOutputType() == ChartOutputSeriesType.HA) {
				List<SeriesDescriptor> keys = dataSource.getSeriesKeys();
				for (int kidx = 0; kidx < keys.size(); ++kidx) {
					if (dataSource.matches(property, keys.get(kidx).getDefinition())) {
						series.put(property.getCode(), dataSource.findByCode(keys.get(kidx).getDefinition()));
					}
				}
			} else {
				Series src = dataSource.findByCode(property);
				series.put(property.getCode(), src);
			}
		}

		InterestHandle2 interest = dataManager.createStudyInterest(StudiesRepository.getInstance().getStudySettings(properties.getStudyCode(), parameterMap, series), 100);
		return interest;
	}

	public PlotDataMap collectStyles() {
		PlotDataMap result = new PlotDataMap();
		// Keys come out in HashMap order, but each key's points keep swatch order, e.g. "main"
		// gives [fill, outline].
		for (Map.Entry<String,List<RoundedRectView>> row : rowViews.entrySet()) {
			String key = row.getKey();
			List<RoundedRectView> rows = row.getValue();
			LabeledPoint[] points = new LabeledPoint[rows.size()];
			for (int i=0; i < rows.size(); ++i) {
				RoundedRectView view = rows.get(i);
				String label = (String)view.getTag();
				LabeledPoint point = new LabeledPoint(view.getColor(),label);
				points[i] = point;
			}
			result.put(key,points);
		}
		return result;
	}
}
