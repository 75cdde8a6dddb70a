/*
 * Lists candlestick algorithms by their default-locale label, building each row from the add-study
 * item layout. getView reuses rows through a ViewHolder kept in the view tag. Views are styled
 * from the chart theme only when a row is first inflated; after that, each position just sets the
 * name and hides the icon and description.
 */
package app.chart.studyui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.DrawableLoader;

import app.chart.plot.ChartView;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.ui.views.ListAdapter;

import java.util.Locale;

public class CandleStickAlgoAdapter extends ListAdapter<CandleStickAlgo> {

	public CandleStickAlgoAdapter(Context context) {
		super(context);
	}

	/**
	 * Removes all items from the adapter
	 */
	public void clear() {
		clearAllItems();
	}
	
	
	
	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the list ask, position by position, whether a row is enabled.
		return false;
	}

	@Override
	public Filter getFilter() {
		// No filtering is offered.
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder and theme styling in its tag, so only new rows
		// are inflated and styled.
		if (convertView == null) {
			convertView = View.inflate(getContext(),
					R.layout.add_study_list_item, null);

			holder = new ViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.info);
			holder.iconView.setImageDrawable(DrawableLoader.loadTinted(
					R.drawable.ic_dialog_info, ChartView.getTheme()
							.getActionBarIconColor()));
			holder.nameView = (TextView) convertView.findViewById(R.id.study_name);
			holder.nameView.setTypeface(Typeface.DEFAULT);
			holder.descriptionView = (TextView) convertView
					.findViewById(R.id.study_description);
			holder.descriptionView.setTypeface(Typeface.DEFAULT);
			holder.descriptionView.setTextColor(ChartView.getTheme()
					.getTimeFontColor());
			holder.descriptionView.setTextSize(12.0f);

			prepareTextView(holder.nameView, false);			

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CandleStickAlgo md = getItem(position);

		// Every row shows only the name; the icon and description are hidden each time, including
		// on reused rows.
		holder.nameView.setText(md.getLabel(Locale.getDefault()));

		holder.iconView.setVisibility(View.GONE);
		holder.descriptionView.setVisibility(View.GONE);

		setBackground(position, convertView);
		
		return convertView;
	}

	public static class ViewHolder {
		public ImageView iconView;
		public TextView nameView, descriptionView;
	}
}
