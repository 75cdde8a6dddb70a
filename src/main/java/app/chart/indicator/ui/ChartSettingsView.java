/*
 * Builds a scrollable settings form for one chart item and writes edits straight back into that
 * item. createSettingsView picks sections by the item's runtime type: trend line (color, line
 * type) only without a chart, annotation (text, font, two colors), and Fibonacci (editable levels,
 * color, display checkboxes). All rows share one RelativeLayout and stack through integer view
 * ids: each add method anchors its views to the id it is given and returns the last id it set,
 * which feeds the next row. Listeners update settings and call refreshChart, which redraws only
 * when a chart was given.
 */
package app.chart.indicator.ui;

import app.chart.study.AppConfig2;
import app.ui.widgets.font.FontEntry;
import app.ui.widgets.font.FontPickerDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.chart.plot.ChartView;
import app.chart.AnnotationObject;
import app.chart.ChartItem;
import app.chart.FibDrawable;

import com.veldefen.android.chart.R;
import com.veldefen.ui.views.CheckableImageView;
import com.veldefen.ui.views.HoloAlertDialog;
import com.veldefen.ui.views.HoloButton;
import com.veldefen.ui.views.HoloEditText;
import com.veldefen.ui.views.HoloSpinner;
import com.veldefen.ui.views.RoundedRectView;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The listeners created here read settings and chart from these fields when they fire, not when
 * they are created.
 */
public class ChartSettingsView {
	public Context context;
	/**
	 * The item being edited; several methods cast it to FibDrawable or AnnotationObject, so they
	 * must only be called for an item of the matching kind.
	 */
	public ChartItem settings;
	/**
	 * May be null; then edits stay in settings with no redraw, the trend-line rows are shown,
	 * level edits are committed on each keystroke and text fields are 250dp rather than 150dp
	 * wide.
	 */
	public ChartView chart;
	
	public Vector<TextView> views = new Vector<TextView>();
	
	/**
	 * Color kinds passed to addColorRow and ColorPickerLauncher to choose which property of
	 * settings a swatch reads and writes.
	 */
	public static int LINE_COLOR_TYPE = 0;
	public static int FIBONACCI_COLOR_TYPE = 1;
	public static int TEXT_COLOR_TYPE = 2;
	
	/**
	 * Building the form is a separate step; nothing is created until createSettingsView is called.
	 */
	public ChartSettingsView(Context c, ChartItem item, ChartView chart) {
		this.context = c;
		this.settings = item;
		this.chart = chart;
	}

	/**
	 * Builds a new view tree on each call. For a plain trend line without a chart the ids run:
	 * caption 2 below 1, color label 3 below 2 and swatch 4, type caption 5 below 4 and spinner 6.
	 */
	public ScrollView createSettingsView() {
		views.clear();
		ScrollView scrollView = new ScrollView(this.context);
		scrollView.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		RelativeLayout settingsLayout = new RelativeLayout(this.context);
		scrollView.addView(settingsLayout);
		
		ChartItem item = this.settings;
		FibDrawable fib;
		AnnotationObject annotation;
		// At most one of fib and annotation is non-null; both are null for any other ChartItem.
		if (item instanceof FibDrawable) {
			fib = (FibDrawable) item;
			annotation = null;
		} else if (item instanceof AnnotationObject) {
			annotation = (AnnotationObject) item;
			fib = null;
		} else {
			fib = null;
			annotation = null;
		}
		
		Resources resources = this.context.getResources();
		// each row returns the last view id it used, the next row is placed below it
		int lastID;
		// Trend-line rows appear only when there is no chart, and not for annotations or for a
		// Fibonacci item of type 10.
		if (chart == null && (fib == null || fib.fibType != 10) && annotation == null) {
			int captionID = addCaptionRow(this.context, settingsLayout, 1, resources.getString(R.string.trend_line));
			// captionID + 1 because addColorRow uses its argument as its own label id and anchors
			// below the id one lower; with captionID 2 the label is 3 and the swatch 4.
			int colorID = addColorRow(this.context, settingsLayout, captionID + 1, LINE_COLOR_TYPE, R.string.color);
			lastID = addSpinnerRow(this.context, settingsLayout, colorID, resources.getString(R.string.type));
		} else {
			// With no trend-line rows the chain starts at 1, so the first section caption gets id
			// 2.
			lastID = 1;
		}
		
		if (annotation != null) {
			settingsLayout.setPadding(10, 10, 10, 10);
			// Starting from lastID 1 the ids are: caption 2, text label 3 and field 4, font label
			// 5 and button 6, colors caption 7, text color label 8 and swatch 9, background label
			// 10 and swatch 11.
			int captionID = addCaptionRow(this.context, settingsLayout, lastID, AppConfig2.resources.getString(R.string.parameters));
			int textID = addLabelEditRow(this.context, settingsLayout, captionID);
			int fontID = addButtonRow(this.context, settingsLayout, textID, "Font");
			int colorsID = addCaptionRow(this.context, settingsLayout, fontID, AppConfig2.resources.getString(R.string.colors));
			// Both annotation swatches use TEXT_COLOR_TYPE; the string resource passed as stringId
			// is what tells the text color from the background color.
			int textColorID = addColorRow(this.context, settingsLayout, colorsID + 1, TEXT_COLOR_TYPE, R.string.text_color);
			lastID = addColorRow(this.context, settingsLayout, textColorID + 1, TEXT_COLOR_TYPE, R.string.backgr_color);
		}
		
		if (fib != null) {
			int captionID = addCaptionRow(this.context, settingsLayout, lastID, resources.getString(R.string.fibonacci));
			// Level rows go into their own vertical LinearLayout, so adding or removing one later
			// does not disturb the outer id chain; the block takes the id after the caption.
			LinearLayout percentRows = new LinearLayout(this.context);
			RelativeLayout.LayoutParams percentRowsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			percentRowsParams.addRule(RelativeLayout.BELOW, captionID);
			percentRows.setLayoutParams(percentRowsParams);
			percentRows.setOrientation(LinearLayout.VERTICAL);
			int percentRowsID = captionID + 1;
			percentRows.setId(percentRowsID);
			settingsLayout.addView(percentRows);
			
			// fibonacci type 10 has no editable percent levels
			int percentsEndID = fib.fibType != 10 ? addNewPercentButton(settingsLayout, percentRows, addPercentRows(this.context, percentRows, percentRowsID)) : percentRowsID;
			int colorID = addColorRow(this.context, settingsLayout, percentsEndID + 1, FIBONACCI_COLOR_TYPE, R.string.color);
			if (fib.fibType != 10) {
				// Checkbox rows, like addColorRow, take their label id as argument and anchor
				// below the id before it, hence each + 1.
				int rowID = addExpandLeftRow(this.context, settingsLayout, colorID + 1);
				int fibType = fib.fibType;
				// Types 9 and 6 get no expand-right row, matching the single expand label chosen
				// in addExpandLeftRow; type 9 also gets no show-values row.
				if (fibType != 9 && fibType != 6) {
					rowID = addExpandRightRow(this.context, settingsLayout, rowID + 1);
				}
				if (fib.fibType != 9) {
					rowID = addShowValuesRow(this.context, settingsLayout, rowID + 1);
				}
				// Added for every type except 10; it is the last row, so its returned id is not
				// passed on.
				addShowPercentsRow(this.context, settingsLayout, rowID + 1);
			}
		}
		return scrollView;
	}

	/**
	 * With a null chart this does nothing, so a form built without a chart only changes settings.
	 */
	public final void notifyChart(ChartView chart) {
		if (chart == null) {
			return;
		}
		chart.refresh();
	}

	/**
	 * Uses the two ids after topLayoutID: the caption takes topLayoutID + 1 below topLayoutID and
	 * the spinner topLayoutID + 2 beside it, and the spinner id is returned. From 4 that gives
	 * caption 5 and spinner 6.
	 */
	public final int addSpinnerRow(final Context c, RelativeLayout settingsLayout, int topLayoutID, String captionStr) {
		int captionID = ++topLayoutID;

		// add line caption based on id
		TextView caption = new TextView(c);
		RelativeLayout.LayoutParams captionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		captionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		captionParams.addRule(RelativeLayout.BELOW, captionID - 1);
		captionParams.leftMargin = (int) (2 * AppConfig2.density);
		caption.setTextColor(ChartView.getTheme().getNormalFontColor());
		caption.setGravity(Gravity.CENTER_VERTICAL);
		caption.setLayoutParams(captionParams);
		caption.setText(captionStr);
		caption.setId(captionID);
		settingsLayout.addView(caption);
			
		// add spinner
		int spinnerID = ++topLayoutID;
		// createLineTypeSpinner anchors the spinner to spinnerID - 1, so the caption must hold
		// exactly that id.
		settingsLayout.addView(createLineTypeSpinner(c, spinnerID));
		
		return spinnerID;
	}
	
	/**
	 * Unlike addCaptionRow, the argument itself becomes the label id and the label sits below the
	 * id one lower; the swatch takes the next id, which is returned, so callers pass their last id
	 * + 1. settings must be a FibDrawable for FIBONACCI_COLOR_TYPE and an AnnotationObject for
	 * TEXT_COLOR_TYPE, or the casts throw ClassCastException.
	 */
	public int addColorRow(final Context c, RelativeLayout settingsLayout, int topLayoutID, final int colorType, final int stringId) {
		int captionID = topLayoutID;
		TextView colorLabel = new TextView(c);
		RelativeLayout.LayoutParams colorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		colorParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		colorParams.addRule(RelativeLayout.BELOW, captionID - 1);
		colorParams.leftMargin = (int) (2 * AppConfig2.density);
		colorParams.topMargin = (int) (5 * AppConfig2.density);
		colorLabel.setTextColor(ChartView.getTheme().getNormalFontColor());
		colorLabel.setGravity(Gravity.CENTER_VERTICAL);
		colorLabel.setLayoutParams(colorParams);
		colorLabel.setText(stringId);
		colorLabel.setId(captionID);
		colorLabel.setTextColor(ChartView.getTheme().getNormalFontColor());
		settingsLayout.addView(colorLabel);
		
		final RoundedRectView colorPicker = new RoundedRectView(c);
		// A 32dp square swatch scaled by density, pushed to the right edge and top-aligned with
		// its label.
		RelativeLayout.LayoutParams colorPickerParams = new RelativeLayout.LayoutParams((int)(32 * AppConfig2.density), (int)(32 * AppConfig2.density));
		colorPickerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		colorPickerParams.addRule(RelativeLayout.ALIGN_TOP, captionID);
		int marginVert = (int) (3 * AppConfig2.density);
		int marginHor = (int) (5 * AppConfig2.density);
		colorPickerParams.topMargin = colorPickerParams.bottomMargin = marginVert;
		colorPickerParams.rightMargin = marginHor;
		colorPicker.setLayoutParams(colorPickerParams);
		
		// The swatch starts with the color of the property this color type edits; a type matching
		// none of the three leaves the swatch at its default.
		if (colorType == LINE_COLOR_TYPE) {
			colorPicker.setColor(settings.getColor());
		} else if (colorType == FIBONACCI_COLOR_TYPE) {
			colorPicker.setColor(((FibDrawable)settings).lineColor);
		} else if (colorType == TEXT_COLOR_TYPE) {
			// text_color reads getLineColor; any other title, here backgr_color, reads the
			// background color.
			if (stringId == R.string.text_color) {
				colorPicker.setColor(((AnnotationObject)settings).getLineColor());
			} else {
				colorPicker.setColor(((AnnotationObject)settings).getBackgroundColor());
			}
		}
		
		// The launcher keeps the swatch and stringId so the picked color is shown on this swatch
		// and written to the same property it was read from.
		colorPicker.setOnClickListener(new ColorPickerLauncher(this, colorType, c, colorPicker, stringId));
		
		int colorPickerID = captionID + 1;
		colorPicker.setId(colorPickerID);
		
		settingsLayout.addView(colorPicker);
		
		return colorPickerID;
	}

	/**
	 * The spinner's own dropdown is replaced by a HoloAlertDialog list fed by the same adapter;
	 * choosing in the dialog sets the spinner position, whose selection listener maps it through
	 * types and writes settings.type.
	 */
	public HoloSpinner createLineTypeSpinner(final Context c, int spinnerID) {
		String[] names = new String[] { c.getResources().getString(R.string.close_line), c.getResources().getString(R.string.freehand_line), c.getResources().getString(R.string.high_low_line) };
		final HoloSpinner spinner = new HoloSpinner(c);
		final HoloAlertDialog dialog = new HoloAlertDialog(c);
		
		// line types matching the entries of names
		final int[] types = new int[] { 3, 4, 11 };
		// getView serves both the closed spinner and the dialog list, telling them apart by
		// whether the dialog is showing: when closed it draws a right-aligned themed label, when
		// open a single-choice row with dark text.
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(c, android.R.layout.simple_list_item_single_choice, names) {
			public View getView(int position, View convertView, ViewGroup parent) {
				Context context = getContext();
				
				if (!dialog.isShowing()) {
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					
					View view = inflater.inflate(R.layout.spinner_item_edit_quotes, parent, false);
					TextView text = (TextView) view;
					text.setTextColor(ChartView.getTheme().getNormalFontColor());
					
					text.setText(getItem(position));
					text.setTypeface(Typeface.DEFAULT);
					text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
					return view;
				} else {
					LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View v = vi.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
					TextView text = (TextView) v.findViewById(android.R.id.text1);
					text.setText(getItem(position));
					text.setTextColor(context.getResources().getColor(R.color.backBlack));
					return v;
				}
			}
		};
		
		// Choosing a row closes the dialog and moves the spinner, which fires the item-selected
		// listener below.
		dialog.setSingleChoiceItems(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				spinner.setSelection(which);
			}
			
		});
		dialog.setSelectedItem(spinner.getSelectedItemPosition());
		adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		
		spinner.setAdapter(adapter);
		// Selects the index whose entry equals settings.type, e.g. type 4 selects index 1; if none
		// matches, no selection is made here. This runs before the selection listener is attached.
		for (int i = 0; i < types.length; i++) {
			if (types[i] == settings.type) {
				spinner.setSelection(i);
			}
		}
		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View view, int pos, long id) {
				// pos indexes types, so positions 0, 1 and 2 write types 3, 4 and 11.
				settings.type = types[pos];
				refreshChart(ChartSettingsView.this, chart);
			}
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		spinner.setOnTouchListener(new View.OnTouchListener() {
			// Returning true on down and up consumes the gesture, so a touch does not open the
			// spinner's own dropdown; up shows the dialog instead. Cancel only clears the pressed
			// look and returns false.
			public boolean onTouch(View v, MotionEvent event) {
				
				if (event.getAction() == MotionEvent.ACTION_CANCEL){
					spinner.setPressed(false);
				}
				if (event.getAction() == MotionEvent.ACTION_UP){
					spinner.setPressed(false);
					// Syncs the dialog's checked row with the current spinner position each time
					// it opens.
					dialog.setSelectedItem(spinner.getSelectedItemPosition());
					dialog.show();
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					spinner.setPressed(true);
					return true;
				}
				return false;
			}
		});
		
		spinner.setId(spinnerID);

		// Placed right of and top-aligned with the caption at spinnerID - 1, and pushed to the
		// parent's right edge.
		RelativeLayout.LayoutParams numberWFParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		numberWFParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		numberWFParams.addRule(RelativeLayout.ALIGN_TOP, spinnerID - 1);
		numberWFParams.addRule(RelativeLayout.RIGHT_OF, spinnerID - 1);
		spinner.setLayoutParams(numberWFParams);
		
		return spinner;
	}
	
	/**
	 * pos -1 marks a new level and shows 0.0; otherwise the text is levelValues[pos], or empty
	 * when that entry is null, so pos must be below the list size. Input is a single-line decimal
	 * number about 3 ems wide.
	 */
	public HoloEditText createPercentEditText(Context c, int pos) {
		HoloEditText edit = new HoloEditText(c);
		edit.setBackgroundResource(R.drawable.edit_text_holo_dark);
		edit.setTextColor(c.getResources().getColor(R.color.dialog_msg_color));

		edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		edit.setEms(3);
		edit.setSingleLine();

		if (pos == -1) {
			edit.setText("0.0");
		} else {
			Double value = ((FibDrawable)settings).levelValues.get(pos);
			if (value == null) {
				edit.setText("");
			} else {
				edit.setText(String.valueOf(value));
			}
		}
		
		return edit;
	}

	/**
	 * The button goes below topLayoutID and takes topLayoutID + 1, which is returned as the end of
	 * the level block. A click appends a row with pos -1, which also appends 0.0 and false to the
	 * level lists, then refreshes.
	 */
	public final int addNewPercentButton(RelativeLayout settingsLayout, final LinearLayout percentRows, int topLayoutID) {
		Button addPercentBtn = new HoloButton(context);
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		btnParams.addRule(RelativeLayout.BELOW, topLayoutID);
		addPercentBtn.setLayoutParams(btnParams);
		addPercentBtn.setText(R.string.add_new_percent);		
		addPercentBtn.setId(++topLayoutID);
		addPercentBtn.setBackgroundResource(R.drawable.btn_default_holo_dark);
		addPercentBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addPercentRow(context, percentRows, -1);
				refreshChart(ChartSettingsView.this, chart);
			}
		});
		settingsLayout.addView(addPercentBtn);
		return topLayoutID;
	}
	
	/**
	 * Same id pattern as addColorRow: the label takes the argument and sits below the id one
	 * lower, the checkbox takes the next id, which is returned. The checkbox edits
	 * FibDrawable.showLabels.
	 */
	public int addShowValuesRow(final Context context, RelativeLayout settingsLayout, int topLinearLayoutID) {
		TextView relPerCaption = new TextView(context);
		RelativeLayout.LayoutParams relPerCaptionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relPerCaptionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		relPerCaptionParams.addRule(RelativeLayout.BELOW, topLinearLayoutID - 1);
		relPerCaptionParams.leftMargin = (int) (2 * AppConfig2.density);
		relPerCaptionParams.topMargin = (int) (5 * AppConfig2.density);
		relPerCaption.setGravity(Gravity.CENTER_VERTICAL);
		relPerCaption.setLayoutParams(relPerCaptionParams);
		relPerCaption.setText(R.string.show_values);
		relPerCaption.setId(topLinearLayoutID);
		relPerCaption.setTextColor(ChartView.getTheme().getNormalFontColor());
		settingsLayout.addView(relPerCaption);

		final CheckableImageView showValuesCB = new CheckableImageView(context);
		RelativeLayout.LayoutParams showValuesCBParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		showValuesCBParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		showValuesCBParams.addRule(RelativeLayout.ALIGN_TOP, topLinearLayoutID);
		showValuesCB.setImageResource(R.drawable.btn_check_holo_dark);
		showValuesCB.setLayoutParams(showValuesCBParams);
		showValuesCB.setChecked(((FibDrawable)settings).showLabels);
		showValuesCB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The view is toggled first and its new state then copied into settings, so the
				// field and the checkbox stay equal.
				showValuesCB.toggle();
				((FibDrawable)settings).showLabels = showValuesCB.isChecked();
				refreshChart(ChartSettingsView.this, chart);
			}
		});
		
		++topLinearLayoutID;
		showValuesCB.setId(topLinearLayoutID);
		settingsLayout.addView(showValuesCB);
		
		return topLinearLayoutID;
	}

	/**
	 * Same layout and id pattern as addShowValuesRow; this checkbox edits
	 * FibDrawable.showBackground.
	 */
	public int addShowPercentsRow(final Context context, RelativeLayout settingsLayout, int topLinearLayoutID) {
		TextView relPerCaption = new TextView(context);
		RelativeLayout.LayoutParams relPerCaptionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relPerCaptionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		relPerCaptionParams.addRule(RelativeLayout.BELOW, topLinearLayoutID - 1);
		relPerCaptionParams.leftMargin = (int) (2 * AppConfig2.density);
		relPerCaptionParams.topMargin = (int) (5 * AppConfig2.density);
		relPerCaption.setGravity(Gravity.CENTER_VERTICAL);
		relPerCaption.setLayoutParams(relPerCaptionParams);
		relPerCaption.setText(R.string.show_percents);
		relPerCaption.setId(topLinearLayoutID);
		relPerCaption.setTextColor(ChartView.getTheme().getNormalFontColor());
		settingsLayout.addView(relPerCaption);

		final CheckableImageView showPercents = new CheckableImageView(context);
		RelativeLayout.LayoutParams showPercentsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		showPercentsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		showPercentsParams.addRule(RelativeLayout.ALIGN_TOP, topLinearLayoutID);
		showPercents.setImageResource(R.drawable.btn_check_holo_dark);
		showPercents.setLayoutParams(showPercentsParams);
		showPercents.setChecked(((FibDrawable)settings).showBackground);
		showPercents.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showPercents.toggle();
				((FibDrawable)settings).showBackground = showPercents.isChecked();
				refreshChart(ChartSettingsView.this, chart);
			}
		});
		
		++topLinearLayoutID;
		showPercents.setId(topLinearLayoutID);
		settingsLayout.addView(showPercents);
		
		return topLinearLayoutID;
	}
	
	/**
	 * Places the caption below topLinearLayoutID itself and gives it topLinearLayoutID + 1, which
	 * is returned; from 1 the caption is 2.
	 */
	public final int addCaptionRow(final Context c, RelativeLayout settingsLayout, int topLinearLayoutID, String captionStr) {
		TextView relExpandCaption = new TextView(c);
		RelativeLayout.LayoutParams relExpandCaptionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relExpandCaptionParams.addRule(RelativeLayout.BELOW, topLinearLayoutID);
		relExpandCaptionParams.leftMargin = (int) (2 * AppConfig2.density);
		relExpandCaptionParams.bottomMargin = (int) (5 * AppConfig2.density);
		relExpandCaption.setLayoutParams(relExpandCaptionParams);
		relExpandCaption.setTextColor(ChartView.getTheme().getNormalFontColor());
		
		relExpandCaption.setText(captionStr);
		relExpandCaption.setId(++topLinearLayoutID);
		settingsLayout.addView(relExpandCaption);
		
		return topLinearLayoutID;
	}
	
	/**
	 * Same layout and id pattern as addShowValuesRow; this checkbox edits FibDrawable.showPrices.
	 */
	public int addExpandRightRow(final Context context, RelativeLayout settingsLayout, int topLinearLayoutID) {
		TextView relPerCaption = new TextView(context);
		RelativeLayout.LayoutParams relPerCaptionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relPerCaptionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		relPerCaptionParams.addRule(RelativeLayout.BELOW, topLinearLayoutID - 1);
		relPerCaptionParams.leftMargin = (int) (2 * AppConfig2.density);
		relPerCaptionParams.topMargin = (int) (5 * AppConfig2.density);
		relPerCaption.setGravity(Gravity.CENTER_VERTICAL);
		relPerCaption.setLayoutParams(relPerCaptionParams);
		relPerCaption.setText(R.string.expand_right);
		relPerCaption.setId(topLinearLayoutID);
		relPerCaption.setTextColor(ChartView.getTheme().getNormalFontColor());
		settingsLayout.addView(relPerCaption);

		final CheckableImageView expandRightPercents = new CheckableImageView(context);
		RelativeLayout.LayoutParams showPercentsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		showPercentsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		showPercentsParams.addRule(RelativeLayout.ALIGN_TOP, topLinearLayoutID);
		expandRightPercents.setImageResource(R.drawable.btn_check_holo_dark);
		expandRightPercents.setLayoutParams(showPercentsParams);
		expandRightPercents.setChecked(((FibDrawable)settings).showPrices);
		expandRightPercents.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				expandRightPercents.toggle();
				((FibDrawable)settings).showPrices = expandRightPercents.isChecked();
				refreshChart(ChartSettingsView.this, chart);
			}
		});
		
		++topLinearLayoutID;
		expandRightPercents.setId(topLinearLayoutID);
		settingsLayout.addView(expandRightPercents);

		return topLinearLayoutID;
	}
	
	/**
	 * Same layout and id pattern as addShowValuesRow; this checkbox edits FibDrawable.showLevels,
	 * and the label text depends on fibType.
	 */
	public int addExpandLeftRow(final Context context, RelativeLayout settingsLayout, int topLinearLayoutID) {
		TextView relPerCaption = new TextView(context);
		RelativeLayout.LayoutParams relPerCaptionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relPerCaptionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		relPerCaptionParams.addRule(RelativeLayout.BELOW, topLinearLayoutID - 1);
		relPerCaptionParams.leftMargin = (int) (2 * AppConfig2.density);
		relPerCaptionParams.topMargin = (int) (5 * AppConfig2.density);
		relPerCaption.setGravity(Gravity.CENTER_VERTICAL);
		relPerCaption.setLayoutParams(relPerCaptionParams);
		relPerCaption.setTextColor(ChartView.getTheme().getNormalFontColor());
		// fibonacci types 9 and 6 only expand in one direction
		if (((FibDrawable)settings).fibType == 9 || ((FibDrawable)settings).fibType == 6) {
			relPerCaption.setText(R.string.expand);
		} else {
			relPerCaption.setText(R.string.expand_left);
		}
		relPerCaption.setId(topLinearLayoutID);
		settingsLayout.addView(relPerCaption);

		final CheckableImageView expandLeftPercents = new CheckableImageView(context);
		RelativeLayout.LayoutParams showPercentsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		showPercentsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		showPercentsParams.addRule(RelativeLayout.ALIGN_TOP, topLinearLayoutID);
		expandLeftPercents.setImageResource(R.drawable.btn_check_holo_dark);
		expandLeftPercents.setLayoutParams(showPercentsParams);
		expandLeftPercents.setChecked(((FibDrawable)settings).showLevels);
		expandLeftPercents.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				expandLeftPercents.toggle();
				((FibDrawable)settings).showLevels = expandLeftPercents.isChecked();
				refreshChart(ChartSettingsView.this, chart);
			}
		});
		
		++topLinearLayoutID;
		expandLeftPercents.setId(topLinearLayoutID);
		
		settingsLayout.addView(expandLeftPercents);
		
		return topLinearLayoutID;
	}

	/**
	 * Adds one row per existing level in list order, which makes each row's child index equal its
	 * level index. Rows live in percentRows, not the outer layout, so addID is returned unchanged;
	 * a null or empty list adds nothing.
	 */
	public final int addPercentRows(Context c, final LinearLayout percentRows, int addID) {
		ArrayList<Double> values = ((FibDrawable)settings).levelValues;
		if (values == null || values.size() == 0) {
			return addID;
		}
		for (int i = 0; i < values.size(); i++) {
			addPercentRow(c, percentRows, i);
		}
		return addID;
	}

	/**
	 * Each row keeps three things in step: child i of percentRows, levelValues[i] and
	 * levelVisible[i]. pos -1 creates a new level; any other pos must equal the current child
	 * count, as addPercentRows ensures, because the value is read at the child count but the
	 * visibility at pos.
	 */
	public void addPercentRow(Context context, final LinearLayout percentRows, int pos) {
		final RelativeLayout row = new RelativeLayout(context);
		RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(rowParams);
		
		ImageView close = new ImageView(context);
		// Ids 1, 2 and 3 are resolved only among this row's own children, so they do not clash
		// with the outer id chain.
		close.setId(1);
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		close.setLayoutParams(imageParams);
		close.setBackgroundResource(R.drawable.btn_close);
		close.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The row's index is looked up at click time because earlier removals shift
				// positions; after row 0 is deleted, the old row 2 is found at 1. Removing the
				// view and both list entries together keeps that match.
				int index = -1;
				int count = percentRows.getChildCount();
				for (int i = 0; i < count; i++) {
					View child = percentRows.getChildAt(i);
					if (child == row) {
						index = i;
						break;
					}
				}
				if (index != -1) {
					percentRows.removeView(row);
					((FibDrawable)settings).levelValues.remove(index);
					((FibDrawable)settings).levelVisible.remove(index);
					refreshChart(ChartSettingsView.this, chart);
				}
			}
		});
		row.addView(close);

		// Child count before this row is added, which is the index this row will take.
		int index = percentRows.getChildCount();
		
		String value;
		if (pos == -1) {	//add a new percent
			((FibDrawable)settings).levelValues.add(0.0);
			((FibDrawable)settings).levelVisible.add(false);
			value = "0.0";
		} else {
			Double doubleValue = ((FibDrawable)settings).levelValues.get(index);
			if (doubleValue != null) {
				value = String.valueOf(doubleValue);
			} else {
				value = "";
			}
		}
		EditText edit = createPercentEditText(context, pos);
		edit.setText(value);
		edit.setTextColor(ChartView.getTheme().getNormalFontColor());
		edit.setId(2);
		RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The field stretches between the close image (id 1) and the checkbox (id 3).
		editParams.addRule(RelativeLayout.LEFT_OF, 3);
		editParams.addRule(RelativeLayout.RIGHT_OF, 1);
		editParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		edit.setLayoutParams(editParams);

		// Without a chart each keystroke is committed; with one, the value is committed and the
		// chart refreshed whenever focus changes, in either direction.
		if (chart == null) {
			edit.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void afterTextChanged(Editable s) {
					try {
						int index = -1;
						int count = percentRows.getChildCount();
						for (int i = 0; i < count; i++) {
							View child = percentRows.getChildAt(i);
							if (child == row) {
								index = i;
								break;
							}
						}
						// A row already removed from percentRows is not found, so nothing is
						// written.
						if (index == -1) {
							return;
						}
						// Text that does not parse, such as an empty field or "-", throws and is
						// ignored, keeping the old value; "61.8" stores 61.8.
						Double value = Double.parseDouble(s.toString());
						((FibDrawable)settings).levelValues.set(index, value);
					} catch (Exception e) { }

				}
			});
		} else {
			edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					try {
						int index = -1;
						int count = percentRows.getChildCount();
						for (int i = 0; i < count; i++) {
							View child = percentRows.getChildAt(i);
							if (child == row) {
								index = i;
								break;
							}
						}
						if (index == -1) {
							return;
						}
						Double value = Double.parseDouble(((EditText)v).getText().toString());
						((FibDrawable)settings).levelValues.set(index, value);
						refreshChart(ChartSettingsView.this, chart);
					} catch (Exception e) { }
				}
			});
		}
		row.addView(edit);

		final CheckableImageView check = new CheckableImageView(context);
		check.setId(3);
		final RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		checkParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		check.setImageResource(R.drawable.btn_check_holo_dark);
		check.setLayoutParams(checkParams);
		// New rows start unchecked, matching the false appended to levelVisible above; existing
		// rows read their flag at pos.
		if (pos == -1) {
			check.setChecked(false);
		} else {
			check.setChecked(((FibDrawable)settings).levelVisible.get(pos));
		}
		
		check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Toggle first, then store the new state at the row's current index.
				check.toggle();
				int index = -1;
				int count = percentRows.getChildCount();
				for (int i = 0; i < count; i++) {
					View child = percentRows.getChildAt(i);
					if (child == row) {
						index = i;
						break;
					}
				}
				if (index != -1) {
					((FibDrawable)settings).levelVisible.set(index, check.isChecked());
					refreshChart(ChartSettingsView.this, chart);
				}
			}
		});
		row.addView(check);
		
		percentRows.addView(row);
	}
	
	/**
	 * Static accessors for the color type constants, used by ColorPickerLauncher and
	 * ColorPickCallback.
	 */
	public static int getFibonacciColorType() {
		return FIBONACCI_COLOR_TYPE;
	}
	
	public static int getLineColorType() {
		return LINE_COLOR_TYPE;
	}
	
	public static int getTextColorType() {
		return TEXT_COLOR_TYPE;
	}
	
	/**
	 * Static form of notifyChart used by the listeners; nothing happens when chart is null.
	 */
	public static void refreshChart(ChartSettingsView csv, ChartView chart) {
		csv.notifyChart(chart);
	}
	
	/**
	 * Uses the next two ids: the label takes topLinearLayoutID + 1 below the given id and is
	 * bottom-aligned with the field at topLinearLayoutID + 2, whose id is returned. Requires an
	 * AnnotationObject.
	 */
	public final int addLabelEditRow(final Context c, RelativeLayout settingsLayout, int topLinearLayoutID) {
		TextView labelCaption = new TextView(c);
		if (AppConfig2.getDefaultTypeface() != null) {
			labelCaption.setTypeface(AppConfig2.getDefaultTypeface());
		}
		RelativeLayout.LayoutParams labelCaptionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		labelCaptionParams.setMargins(0, 10, 0, 0);
		labelCaptionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		labelCaptionParams.addRule(RelativeLayout.BELOW, topLinearLayoutID);
		labelCaptionParams.addRule(RelativeLayout.ALIGN_BOTTOM, topLinearLayoutID + 2);
		labelCaptionParams.topMargin = (int) (20 * AppConfig2.density);
		labelCaption.setTextColor(ChartView.getTheme().getNormalFontColor());
		labelCaption.setGravity(Gravity.CENTER_VERTICAL);
		labelCaption.setLayoutParams(labelCaptionParams);
		labelCaption.setText("Text");
		labelCaption.setId(++topLinearLayoutID);
		settingsLayout.addView(labelCaption);
		
		final HoloEditText edit = new HoloEditText(c);
		edit.setText(((AnnotationObject)settings).getText());
		edit.setLines(1);
		edit.setId(++topLinearLayoutID);
		// The text is written to the annotation on every change, with no chart refresh.
		edit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void afterTextChanged(Editable s) {
				((AnnotationObject)settings).setText(edit.getText().toString());	
			}
		});
		
		// Field width is 250dp without a chart and 150dp with one, scaled by density.
		int viewWidth = 250;
		if (chart != null) {
			viewWidth = 150;
		}
		
		RelativeLayout.LayoutParams labelCaptionLabelTextParams = new RelativeLayout.LayoutParams((int)(viewWidth * AppConfig2.density), RelativeLayout.LayoutParams.WRAP_CONTENT);
		labelCaptionLabelTextParams.topMargin = (int) (20 * AppConfig2.density);
		labelCaptionLabelTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		edit.setLayoutParams(labelCaptionLabelTextParams);
		settingsLayout.addView(edit);
		
		return topLinearLayoutID;
	}
	
	/**
	 * Same id pattern as addLabelEditRow: label at + 1, button at + 2 below the given id, and the
	 * button id is returned. The button shows family and size, e.g. Serif and 12 as Serif[12], and
	 * opens a FontPickerDialog.
	 */
	public final int addButtonRow(final Context c, RelativeLayout settingsLayout, int topLinearLayoutID, final String text) {
		TextView labelCaption = new TextView(c);
		if (AppConfig2.getDefaultTypeface() != null) {
			labelCaption.setTypeface(AppConfig2.getDefaultTypeface());
		}
		RelativeLayout.LayoutParams labelCaptionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		labelCaptionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		labelCaptionParams.addRule(RelativeLayout.BELOW, topLinearLayoutID);
		labelCaptionParams.addRule(RelativeLayout.ALIGN_BOTTOM, topLinearLayoutID + 2);
		labelCaptionParams.leftMargin = (int) (2 * AppConfig2.density);
		labelCaption.setTextColor(ChartView.getTheme().getNormalFontColor());
		labelCaption.setGravity(Gravity.CENTER_VERTICAL);
		labelCaption.setLayoutParams(labelCaptionParams);
		labelCaption.setText(text);
		labelCaption.setId(++topLinearLayoutID);
		settingsLayout.addView(labelCaption);
		
		final HoloButton button = new HoloButton(c);
		final String typeface = ((AnnotationObject)settings).getFontFamily();
		final int size = ((AnnotationObject)settings).getFontSize();
		button.setId(++topLinearLayoutID);
		button.setText(typeface + "[" + size + "]");
		
		int viewWidth = 250;
		if (chart != null) {
			viewWidth = 150;
		}
		
		RelativeLayout.LayoutParams labelCaptionLabelTextParams = new RelativeLayout.LayoutParams((int)(viewWidth * AppConfig2.density), RelativeLayout.LayoutParams.WRAP_CONTENT);
		labelCaptionLabelTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		labelCaptionLabelTextParams.addRule(RelativeLayout.BELOW, topLinearLayoutID - 2);

		button.setLayoutParams(labelCaptionLabelTextParams);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FontPickerDialog dlg = new FontPickerDialog(c);
				dlg.setListener(new FontPickerDialog.OnFontSelectedListener() {
					// The size is always stored; the family only when an entry was picked,
					// otherwise the stored family is shown with the new size. No chart refresh
					// follows.
					@Override
					public void onFontSelected(FontEntry f, int size) {
						((AnnotationObject)settings).setFontSize(size);
						if (f != null) {
							((AnnotationObject)settings).setFontFamily(f.getName());
							
							button.setText(f.getName() + "[" + size + "]");
						} else {
							String typeface = ((AnnotationObject)settings).getFontFamily();
							button.setText(typeface + "[" + size + "]");
						}
					}
				});
				dlg.show();
			}
		});
		settingsLayout.addView(button);
		
		return topLinearLayoutID;
	}
}
