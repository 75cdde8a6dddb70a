/*
 * Modal dialog for picking a typeface and size with a live preview. buildLayout, run from the
 * constructor, fills a font list from FontRegistry and a size list and wires a GradusView slider;
 * clicks on either list and slider moves update selectedFont or selectedSize and redraw sampleText
 * through updatePreview. OK passes the current pair to the listener, if set, then dismisses;
 * Cancel only cancels.
 */
package app.ui.widgets.font;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.chart.study.AppConfig2;
import app.ui.widgets.ViewStyles;

import com.veldefen.android.chart.R;
import com.veldefen.ui.views.GradusView;
import com.veldefen.ui.views.HoloAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class FontPickerDialog extends HoloAlertDialog {
	
	public static interface OnFontSelectedListener {
		void onFontSelected(FontEntry item, int size);
	}
	
	public FontEntry selectedFont;
	/**
	 * The 3 is overwritten by buildLayout during construction, which sets 12 from the size list.
	 */
	public int selectedSize = 3;
	
	public TextView sampleText;
	public OnFontSelectedListener listener;
	
	public FontPickerDialog(final Context context) {
		super(context);
		
		buildLayout(context);

		addButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int which) {
				// selectedFont is null here if the font map gave no entries, and the listener gets
				// it as is.
				if (listener != null)
					listener.onFontSelected(selectedFont, selectedSize);
				dialog.dismiss();
			}
		});

		addButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.cancel();
			}
		});
	}
	
	public void setListener(final OnFontSelectedListener listener) {
		this.listener = listener;
	}
	
	public final void buildLayout(final Context context) {
		final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = layoutInflater.inflate(R.layout.font_picker_dialog, null, false);
		
		TextView label = (TextView) layout.findViewById(R.id.fontListLabel);
		ViewStyles.applyNormalFont(label);
		label = (TextView) layout.findViewById(R.id.sizeListLabel);
		ViewStyles.applyNormalFont(label);
		
		final ListView fontListView = (ListView) layout.findViewById(R.id.fontList);
		fontListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		ViewStyles.applyListSelector(fontListView);
		
		Map<String, Typeface> fontMap = FontRegistry.getFontMap();
		List<FontEntry> fontList = new ArrayList<FontEntry>();
		
		// A null map from FontRegistry throws inside this try, so it is caught and the list stays
		// empty.
		try {
			for (final String key : fontMap.keySet()) {
				FontEntry f = new FontEntry(key);
				f.setTypeface(fontMap.get(key));
				fontList.add(f);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Collections.sort(fontList, new Comparator<FontEntry>() {

			@Override
			public int compare(FontEntry f1, FontEntry f2) {
				// Arguments are reversed, so names sort in descending order: "serif" comes before
				// "monospace", and the first entry becomes the initial selection.
				return f2.getName().compareTo(f1.getName());
			}
		});
		
		if (!fontList.isEmpty()) {
			selectedFont = fontList.get(0);
		}
		
		final FontListAdapter adapter = new FontListAdapter(context);
		fontListView.setAdapter(adapter);
		adapter.setItems(fontList);
		adapter.notifyDataSetChanged();
		
		fontListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent,
					View view, int position, long id) {
				adapter.setSelectedPosition(position, fontListView);
				selectedFont = adapter.getItem(position);
				updatePreview(selectedFont, selectedSize);
			}
		});
		
		final ListView sizeListView = (ListView) layout.findViewById(R.id.sizeList);
		sizeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		ViewStyles.applyListSelector(sizeListView);
		
		String[] sizes = {"9", "10", "11", "12", "13", "14", "18", "24", "36", "48", "50", };
		// sizes[3] is "12", so the dialog opens at size 12 on both the list and the slider.
		selectedSize = Integer.parseInt(sizes[3]);
		final GradusView view = (GradusView) layout.findViewById(R.id.fontSizeGradus);
		// The slider allows 6 to 100 in steps of 1, a wider range than the fixed list, which runs
		// from 9 to 50.
		view.setMinValue(6);
		view.setMaxValue(100);
		view.setStep(1);
		view.setValue(selectedSize);

		view.setValueListener(new GradusView.ValueListener() {
			@Override
			public void onValueChanged(double value) {
				// The double is truncated, so 12.9 would become 12.
				selectedSize = (int) value;
				updatePreview(selectedFont, selectedSize);
			}
		});


		final SizeListAdapter sizeAdapter = new SizeListAdapter(context);
		sizeListView.setAdapter(sizeAdapter);
		sizeAdapter.setItems(Arrays.asList(sizes));
		sizeAdapter.notifyDataSetChanged();
		
		sizeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				sizeAdapter.setSelectedPosition(position, sizeListView);
				selectedSize = Integer.parseInt(sizeAdapter.getItem(position));
				// Moves the slider to the picked size so both controls show the same value.
				view.setValue(selectedSize);
				updatePreview(selectedFont, selectedSize);
			}
		});
		
		label = (TextView) layout.findViewById(R.id.fontSizeLabel);
		ViewStyles.applyNormalFont(label);
		
		sampleText = (TextView) layout.findViewById(R.id.sample_text);
		ViewStyles.applyNormalFont(sampleText);
		sampleText.setText("Sample Text");
		// Before any pick the preview uses the registry's defaults: size 12 scaled by density and
		// the default typeface.
		sampleText.setTextSize(FontRegistry.defaultTextSize * AppConfig2.density);
		sampleText.setTypeface(FontRegistry.defaultTypeface);
		
		setView(layout, 0, 0, 0, 0);
		setTitle("Select font");
		// Back cannot close the dialog, so it ends only through OK or Cancel.
		setCancelable(false);
	}
	
	public final void updatePreview(FontEntry selectedFont2, int size) {
		// A null font keeps the current typeface; the size is always applied, multiplied by
		// AppConfig2.density.
		if (selectedFont2 != null) {
			sampleText.setTypeface(selectedFont2.getTypeface());
		}
		
		sampleText.setTextSize(size * AppConfig2.density);
	}
}
