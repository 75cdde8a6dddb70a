/*
 * Binds fund risk and performance rows: the name plus best month and worst month values, both
 * formatted by Util.toOtomasyonRegional with two decimals. Rows alternate between grey and white
 * backgrounds, and both colors are set on each bind so a reused row takes the right one.
 * createViewHolder and onViewReady are the hooks supplied to BaseListViewAdapterWithViewHolder.
 */
package com.evrozo.osmanli.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.FundRiskAndPerformanceItem;
import com.evrozo.osmanli.helpers.Util;
import com.evrozo.osmanli.ui.adapters.abstractt.BaseListViewAdapterWithViewHolder;

import java.util.List;

public class FundRiskAndPerformanceListViewAdapter extends BaseListViewAdapterWithViewHolder<FundRiskAndPerformanceItem, FundRiskAndPerformanceListViewAdapter.FundRiskPerformanceViewHolder> {

    public FundRiskAndPerformanceListViewAdapter(Activity activity, List<FundRiskAndPerformanceItem> itemList) {

        super(activity, itemList, R.layout.item_fund_risk_performance);
    }

    @Override
    public FundRiskPerformanceViewHolder createViewHolder(View convertView) {

        return new FundRiskPerformanceViewHolder(convertView);
    }

    @Override
    public void onViewReady(FundRiskPerformanceViewHolder viewHolder, int index) {

        FundRiskAndPerformanceItem item = getItem(index);

        viewHolder.nameText.setText(item.getName());
        viewHolder.bestMonthText.setText(Util.toOtomasyonRegional(item.getBestMonthValue(), 2, '.'));
        viewHolder.worstMonthText.setText(Util.toOtomasyonRegional(item.getWorstMonthValue(), 2, '.'));

        if ((index % 2) == 0) {

            viewHolder.rootLayout.setBackgroundColor(
                    activity.getResources().getColor(R.color.list_zebra_design_grey));

        } else {

            viewHolder.rootLayout.setBackgroundColor(
                    activity.getResources().getColor(R.color.white));
        }
    }

    /**
     * Holds the four views looked up once per inflated row, so later binds skip findViewById.
     */
    static class FundRiskPerformanceViewHolder extends ViewHolder {

        private final LinearLayout rootLayout;
        private final TextView nameText;
        private final TextView bestMonthText;
        private final TextView worstMonthText;

        public FundRiskPerformanceViewHolder(View convertView) {

            super(convertView);

            this.rootLayout = convertView.findViewById(R.id.item_fund_risk_performance_linearlayout_root);
            this.nameText = convertView.findViewById(R.id.item_fund_risk_performance_textview_name);
            this.bestMonthText = convertView.findViewById(R.id.item_fund_risk_performance_textview_best_month_value);
            this.worstMonthText = convertView.findViewById(R.id.item_fund_risk_performance_textview_worst_month_value);
        }
    }
}
