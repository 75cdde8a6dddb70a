/*
 * Binds asset distribution rows: the key as name, the value as percent text, and a color swatch
 * tinted from the item's color resource. Each bind recolors the swatch's GradientDrawable, so the
 * row image must carry a GradientDrawable or the cast throws ClassCastException.
 */
package com.evrozo.osmanli.ui.adapters;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.FunAssetDataItem;
import com.evrozo.osmanli.ui.adapters.abstractt.BaseListViewAdapterWithViewHolder;

import java.util.List;

public class FundSummeryListViewAdapter extends BaseListViewAdapterWithViewHolder<FunAssetDataItem, FundSummeryListViewAdapter.FundSummaryViewHolder> {

    public FundSummeryListViewAdapter(Activity activity, List<FunAssetDataItem> itemList) {

        super(activity, itemList, R.layout.item_fund_summary_report);
    }

    @Override
    public FundSummaryViewHolder createViewHolder(View convertView) {

        return new FundSummaryViewHolder(convertView);
    }

    @Override
    protected void onViewReady(FundSummaryViewHolder viewHolder, int index) {

        FunAssetDataItem item = getItem(index);

        viewHolder.nameText.setText(item.getKey());

        // "%%" prints a literal percent sign, so a value of 12.5 shows as "% 12.5".
        viewHolder.valueText.setText(String.format("%% %s", item.getValue()));

        GradientDrawable drawable = (GradientDrawable) viewHolder.colorImage.getDrawable();

        // getColorID is read as a color resource id and resolved through ContextCompat against the
        // activity.
        drawable.setColor(ContextCompat.getColor(activity, item.getColorID()));
    }

    static class FundSummaryViewHolder extends ViewHolder {

        private final TextView nameText;
        private final TextView valueText;
        private final ImageView colorImage;

        FundSummaryViewHolder(View convertView) {

            super(convertView);

            this.colorImage = convertView.findViewById(R.id.item_fund_summary_report_imageview);

            this.nameText = convertView.findViewById(R.id.item_fund_summary_report_textview_name);
            this.valueText = convertView.findViewById(R.id.item_fund_summary_report_textview_value);
        }
    }
}
