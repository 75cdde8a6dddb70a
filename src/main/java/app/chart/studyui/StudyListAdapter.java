/*
 * Lists filter entries, inflating each row once and caching its views in a ViewHolder stored as
 * the view's tag. AllSeriesFilter entries are drawn in the time-font colour and cannot be
 * selected; other entries use the normal font colour and the base enabled state. When an entry's
 * study has a non-blank description, an info icon appears that shows or hides the description
 * below the name.
 */
package app.chart.studyui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import app.chart.plot.ChartView;
import app.chart.studies.AllSeriesFilter;
import app.chart.studies.OutputSeriesFilter;
import app.util.StringUtils2;

import app.common.DrawableLoader;

import com.veldefen.android.chart.R;
import com.veldefen.ui.views.ListAdapter;

import java.util.Locale;

public class StudyListAdapter extends ListAdapter<OutputSeriesFilter> {

    public StudyListAdapter(Context context) {
        super(context);
    }

    public void clearItems() {
        clearAllItems();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        final ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            // The icon drawable, typefaces, description colour and text size are set only here.
            // Everything that depends on the item is set again on each bind below.
            view = View.inflate(getContext(), R.layout.add_study_list_item, null);
            holder = new ViewHolder();

            holder.icon = (ImageView) view.findViewById(R.id.info);
            final Drawable iconDrawable = DrawableLoader.load(R.drawable.ic_dialog_info, ChartView.getTheme().getActionBarIconColor());
            holder.icon.setImageDrawable(iconDrawable);

            holder.nameView = (TextView) view.findViewById(R.id.study_name);
            holder.nameView.setTypeface(Typeface.DEFAULT);

            holder.descriptionView = (TextView) view.findViewById(R.id.study_description);
            holder.descriptionView.setTypeface(Typeface.DEFAULT);
            holder.descriptionView.setTextColor(ChartView.getTheme().getTimeFontColor());
            holder.descriptionView.setTextSize(12);

            prepareTextView(holder.nameView, false);

            view.setTag(holder);
        }
        final OutputSeriesFilter item = getItem(i);
        holder.nameView.setText(item.getName());
        // The name colour is chosen on every bind because a recycled row may have shown the other
        // kind of entry.
        int nameColor = getItem(i) instanceof AllSeriesFilter ?
                ChartView.getTheme().getTimeFontColor() : ChartView.getTheme().getNormalFontColor();
        holder.nameView.setTextColor(nameColor);

        // The icon and the description view start hidden on every bind, so a recycled row keeps
        // nothing from the item it showed before.
        holder.icon.setVisibility(View.GONE);
        holder.descriptionView.setVisibility(View.GONE);
        if(item.getStudy() != null) {
            final String description = item.getStudy().getDescription(Locale.getDefault());
            if (!StringUtils2.isBlank(description)) {
                holder.icon.setVisibility(View.VISIBLE);

                // toggles the study description below the name
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.descriptionView.getVisibility() == View.GONE) {
                            holder.descriptionView.setVisibility(View.VISIBLE);
                            holder.descriptionView.setText(description);
                        } else {
                            holder.descriptionView.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                holder.icon.setVisibility(View.GONE);
                holder.descriptionView.setVisibility(View.GONE);
            }
        }

        setBackground(i, view);
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        boolean enabled;
        // AllSeriesFilter rows cannot be selected; all other rows follow the base adapter.
        if(getItem(position) instanceof AllSeriesFilter) {
            enabled = false;
        } else {
            enabled = super.isEnabled(position);
        }
        return enabled;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row, which the disabled
        // AllSeriesFilter rows need.
        return false;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public static class ViewHolder {
        public TextView nameView;
        public TextView descriptionView;
        public ImageView icon;
    }

}
