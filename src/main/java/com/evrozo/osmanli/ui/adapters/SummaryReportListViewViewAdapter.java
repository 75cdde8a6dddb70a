/*
 * Lists summary report items, each with a share-of-total description, its price followed by " TL",
 * and a color swatch. The total of all prices is summed once in the constructor, and each row's
 * percent is its price measured against that sum.
 */
package com.evrozo.osmanli.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.SummaryReportItem;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.ui.adapters.abstractt.BaseListViewAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class SummaryReportListViewViewAdapter extends BaseListViewAdapter<SummaryReportItem> {

    private final DecimalFormat decimalFormat;
    /**
     * Sum of item prices taken over the list given at construction.
     */
    private double totalPrice = 0;

    public SummaryReportListViewViewAdapter(Activity activity, List<SummaryReportItem> itemList) {

        super(activity, itemList, R.layout.row_summary_report);

        this.decimalFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(2);

        for(SummaryReportItem item : itemList){

            totalPrice += item.getPrice();
        }
    }

    private String setPercentDescription(SummaryReportItem summaryReportItem){

        // Example: prices 300 and 100 give a total of 400; the first row's percent is 300 * 100 /
        // 400 = 75, shown as "%" plus 75 in two-decimal format, a space and the description.
        double percent = (summaryReportItem.getPrice() * 100)/totalPrice;

        return "%"+ decimalFormat.format(percent) + " "+ summaryReportItem.getDescription();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int currentIndex, View currentView, ViewGroup parentView) {

        SummaryReportViewHolder viewHolder;

        if (currentView == null) {

            currentView = super.getView(currentIndex, currentView, parentView);

            viewHolder = new SummaryReportViewHolder(currentView);

            currentView.setTag(viewHolder);

        } else {

            viewHolder = (SummaryReportViewHolder) currentView.getTag();
        }

        SummaryReportItem listItem = getItem(currentIndex);

        viewHolder.descriptionText.setText(setPercentDescription(listItem));

        viewHolder.priceText.setText(decimalFormat.format(listItem.getPrice()) + " TL");

        // The swatch drawable must be a GradientDrawable for this cast; it is tinted with the
        // item's color resource on every bind.
        GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.colorImage.getDrawable();

        gradientDrawable.setColor(ContextCompat.getColor(activity, listItem.getColorID()));

        return currentView;
    }

    static class SummaryReportViewHolder {

        private final TextView descriptionText;
        private final TextView priceText;
        private final ImageView colorImage;

        public SummaryReportViewHolder(View view) {

            this.descriptionText = view.findViewById(R.id.row_summary_report_textview_summary_description);
            this.priceText = view.findViewById(R.id.row_summary_report_textview_summary_price);
            this.colorImage = view.findViewById(R.id.row_summary_report_imageview_color);
        }
    }
}
