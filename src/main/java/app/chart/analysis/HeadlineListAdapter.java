/*
 * Binds AnalysisDetail items to list rows that follow the holder pattern. inflateItemView builds a
 * row, tints its text views from the chart theme and stores a HeadlineViewHolder as the view tag.
 * getView takes the holder from a recycled row or from a freshly inflated one, then fills in
 * headline, an empty source and a formatted time. Filtering is not offered: getFilter returns
 * null.
 */
package app.chart.analysis;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import app.analysis.AnalysisDetail;
import app.chart.plot.ChartView;

import com.veldefen.android.chart.R;
import com.veldefen.ui.views.ListAdapter;

public class HeadlineListAdapter extends ListAdapter<AnalysisDetail> {

    public LayoutInflater inflator;

    public HeadlineListAdapter(Context context) {
        super(context);
        inflator = LayoutInflater.from(context);
    }

    public View inflateItemView() {
        View view = inflator.inflate(R.layout.list_item_headline, null);
        HeadlineViewHolder holder = new HeadlineViewHolder();
        holder.titleView = (TextView) view.findViewById(R.id.listitem_name);
        holder.timeView = (TextView) view.findViewById(R.id.listitem_time);
        holder.sourceView = (TextView) view.findViewById(R.id.listitem_source);
        // The time and source views are tinted only if the layout provides them; the title view is
        // always dereferenced.
        if (holder.timeView != null) {
            holder.timeView.setTextColor(ChartView.getTheme().getTimeFontColor());
        }
        if (holder.sourceView != null) {
            holder.sourceView.setTextColor(ChartView.getTheme().getTimeFontColor());
        }
        holder.titleView.setTextColor(ChartView.getTheme().getNormalFontColor());
        holder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        view.setTag(holder);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeadlineViewHolder viewHolder;
        // Both branches read the holder from the tag, which inflateItemView set, so every row
        // built here carries one.
        if (convertView == null) {
            convertView = inflateItemView();
            viewHolder = (HeadlineViewHolder) convertView.getTag();
        } else {
            viewHolder = (HeadlineViewHolder) convertView.getTag();
        }
        AnalysisDetail item = getItem(position);
        viewHolder.titleView.setText(item.getNewsHeadline().getHeadline());
        viewHolder.sourceView.setText("");
        // The timestamp is taken as seconds and multiplied by 1000L to get the milliseconds
        // DateFormat expects; the long literal keeps the product in long arithmetic, e.g.
        // 1700000000 becomes 1700000000000.
        viewHolder.timeView.setText(DateFormat.format("dd.MMM yyyy kk:mm:ss", (item.getTimestamp() * 1000L)));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Caches the three looked-up text views per row so getView skips findViewById on reuse.
     */
    public static class HeadlineViewHolder {
        public TextView titleView, timeView, sourceView;
    }
}
