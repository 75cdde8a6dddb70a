/*
 * Shows one stock's buyer and seller distribution as two pie charts with a matching list under
 * each, using an Akd snapshot passed in the intent. onCreate reads the extras and binds the
 * header. If there is data it attaches one adapter per side and calls bindData, which sums the
 * summary fields and draws the pies. Each adapter lists the top agents plus one extra rest row,
 * and its rows use the same color order as the pie slices. Tapping either third-column header
 * switches both lists between cost and net percent. Turning the device to portrait closes the
 * screen.
 */
package com.evrozo.osmanli.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evrozo.osmanli.PieChart;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.NumberHelpers;
import com.evrozo.osmanli.listener.DeviceOrientationListener;
import com.evrozo.osmanli.ui.fragments.CompanyDistributionFragment;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.akd.AgentInfo;
import com.belmenex.dumrul.rest.models.akd.Akd;
import com.belmenex.dumrul.rest.models.akd.RestAgentInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class CompanyDistributionGraphicActivity extends BaseActivity {
    /**
     * Shared by the summary fields and both adapters, for lots, percentages and costs; the three
     * differ only in the argument passed: 0, 2 and 3.
     */
    private final DecimalFormat lotFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(0);
    private final DecimalFormat percentFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(2);
    private final DecimalFormat costFormat = NumberHelpers.createBridgeDecimalFormatWithGrouping(3);
    /**
     * Index i colors both the i-th pie slice and the swatch of list row i, so a legend row lines
     * up with its slice; the rest row takes the index right after the listed agents.
     */
    private final Integer[] pieColors = {Color.parseColor("#FF0000"), Color.parseColor("#FFFF00"),
            Color.parseColor("#800080"), Color.parseColor("#FFFFFF"), Color.parseColor("#0000FF"),
            Color.parseColor("#555555")};
    /**
     * Set from the "AKD" extra; when null, the no-data message is shown. The adapters read its
     * tops on every call, so it must stay set while they are attached.
     */
    private Akd akd;
    /**
     * Buyers and sellers list views have 3 columns.
     * 2 Column boolean determines whether the last column shows the "percentage" or the "average cost".
     */
    private boolean is2Column = true;
    private BidAdapter bidAdapter;
    private AskAdapter askAdapter;
    private ImageView buyersPieChart;
    private ImageView sellersPieChart;
    /**
     * A color resource id from the "COLOR" extra, resolved by ContextCompat in bindHeader and also
     * handed to changeStatusBarColor.
     */
    private int color;
    private TextView symbolNameView;
    private OrientationEventListener orientationListener;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id goes to BaseActivity's overload, and the lookups below expect the content
        // view to be set by then.
        super.onCreate(savedInstanceState, R.layout.activity_company_distribution_graphic);
        akd = (Akd) getIntent().getExtras().get("AKD");
        color = getIntent().getExtras().getInt("COLOR");
        TextView noAkdMessageText = findViewById(R.id.company_distribution_graphic_textview_no_akd_message);
        buyersPieChart = findViewById(R.id.company_distribution_graphic_piechart_buyers);
        sellersPieChart = findViewById(R.id.company_distribution_graphic_piechart_sellers);
        symbolNameView = findViewById(R.id.company_distribution_graphic_textview_symbol_name);
        ListView buyersListView = findViewById(R.id.company_distribution_graphic_listview_buyers);
        ListView sellersListView = findViewById(R.id.company_distribution_graphic_listview_sellers);
        TextView buyersThirdColumn = findViewById(R.id.company_distribution_graphic_textview_buyers_3_column);
        TextView sellersThirdColumn = findViewById(R.id.company_distribution_graphic_textview_sellers_3_column);

        // Landscape turns are ignored; turning to portrait stops the listener and closes the
        // activity.
        orientationListener = new DeviceOrientationListener(this) {
            @Override
            protected void switchToLandscape() {
                // Do nothing
            }

            @Override
            protected void switchToPortrait() {
                orientationListener.disable();
                finish();
            }
        };
        bindHeader();
        // One listener serves both header cells, so tapping either one switches the third column
        // of both lists together.
        View.OnClickListener listener = v -> toggleCostMode(buyersThirdColumn, sellersThirdColumn, v);
        buyersThirdColumn.setOnClickListener(listener);
        sellersThirdColumn.setOnClickListener(listener);
        // Both adapters are created even without data, so toggleCostMode can always notify them;
        // they are attached only when akd is set, because their getCount reads akd.
        bidAdapter = new BidAdapter();
        askAdapter = new AskAdapter();
        if (akd == null) {
            noAkdMessageText.setVisibility(View.VISIBLE);
        } else {
            buyersListView.setAdapter(bidAdapter);
            sellersListView.setAdapter(askAdapter);
            bindData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Orientation is tracked only between onResume and onPause.
        if (orientationListener != null)
            orientationListener.disable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (orientationListener != null)
            orientationListener.enable();
    }

    /**
     * With is2Column true, the header reads "Maliyet" and rows show cost; otherwise it reads "%"
     * and rows show net percent. notifyDataSetChanged makes both lists call getView again in the
     * new mode.
     */
    private void toggleCostMode(TextView buyersThirdColumn, TextView sellersThirdColumn, View v) {
        is2Column = !is2Column;
        buyersThirdColumn.setText(is2Column ? "Maliyet" : "%");
        sellersThirdColumn.setText(is2Column ? "Maliyet" : "%");
        bidAdapter.notifyDataSetChanged();
        askAdapter.notifyDataSetChanged();
    }

    /**
     * Each pie's slice values are the net percent of every top agent, in list order, with the rest
     * group's percent last. Lots and costs are summed over the top agents only.
     */
    private void bindData() {
        ArrayList<Double> buyers = new ArrayList<>();
        double netBuyerCosts = 0;
        int totalBuyerNetLot = 0;
        for (AgentInfo agentInfo : akd.getTops().getBid()) {
            buyers.add(agentInfo.getNetPercent());
            netBuyerCosts += agentInfo.getCost();
            totalBuyerNetLot += agentInfo.getNetQuantity();
        }
        // Appended last, so its slice index equals the adapter's extra last row. The summary below
        // shows the top agents' total lot, their share as 100 minus the rest percent (a rest of
        // 35.5 gives 64.5), and their average cost as summed cost over agent count (costs 10 and
        // 12 over 2 agents give 11).
        buyers.add(akd.getTops().getRest().getBid().getNetPercent());

        ArrayList<Double> sellers = new ArrayList<>();
        double netSellerCosts = 0;
        int totalSellerNetLot = 0;
        for (AgentInfo agentInfo : akd.getTops().getAsk()) {
            sellers.add(agentInfo.getNetPercent());
            netSellerCosts += agentInfo.getCost();
            totalSellerNetLot += agentInfo.getNetQuantity();
        }
        sellers.add(akd.getTops().getRest().getAsk().getNetPercent());

        ((TextView) findViewById(R.id.company_distribution_graphic_textview_buyers_netlot))
                .setText(lotFormat.format(totalBuyerNetLot));
        ((TextView) findViewById(R.id.company_distribution_graphic_textview_buyers_percentage))
                .setText(percentFormat.format(100 - akd.getTops().getRest().getBid().getNetPercent()));
        ((TextView) findViewById(R.id.company_distribution_graphic_textview_buyers_cost))
                .setText(costFormat.format(netBuyerCosts / akd.getTops().getBid().size()));

        ((TextView) findViewById(R.id.sellingNetLotTV))
                .setText(lotFormat.format(totalSellerNetLot));
        ((TextView) findViewById(R.id.company_distribution_graphic_textview_sellers_percentage))
                .setText(percentFormat.format(100 - akd.getTops().getRest().getAsk().getNetPercent()));
        ((TextView) findViewById(R.id.company_distribution_graphic_textview_sellers_cost))
                .setText(costFormat.format(netSellerCosts / akd.getTops().getAsk().size()));

        // Copied into a list for PieChart in palette order; slice i takes color i.
        ArrayList<Integer> colors = new ArrayList<>();
        Collections.addAll(colors, pieColors);
        Point size = new Point();
        int dimension;
        getWindowManager().getDefaultDisplay().getSize(size);
        // Each pie is a square a quarter of the screen width, e.g. 1080 px wide gives 270 by 270.
        // The same dimension goes to PieChart so the drawable fits its view.
        dimension = size.x / 4;
        buyersPieChart.setLayoutParams(new LinearLayout.LayoutParams(dimension, dimension));
        sellersPieChart.setLayoutParams(new LinearLayout.LayoutParams(dimension, dimension));
        buyersPieChart.setImageDrawable(new PieChart(buyers, colors, dimension));
        sellersPieChart.setImageDrawable(new PieChart(sellers, colors, dimension));
    }

    /**
     * Relies on onCreate having set symbolNameView and color first; the text comes from the
     * "sembol_code" extra.
     */
    private void bindHeader() {
        symbolNameView.setText(getIntent().getExtras().getString("sembol_code"));
        symbolNameView.setBackgroundColor(ContextCompat.getColor(this, color));
        changeStatusBarColor(color);
    }

    /**
     * Lists the sell-side top agents plus one rest row, so getCount is the ask list size plus one.
     * getItem is only valid for positions before the last.
     */
    private class AskAdapter extends BaseAdapter {
        @Override
        public AgentInfo getItem(int position) {
            return akd.getTops().getAsk().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return akd.getTops().getAsk().size() + 1;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.item_company_distribution_graphic, null);
            final AgentInfo sell;
            // The last position has no AgentInfo in the list, so a row labelled "Diğerleri" is
            // built from the rest group's ask lot and percent, with cost fixed at 0.
            if (position < getCount() - 1)
                sell = getItem(position);
            else {
                RestAgentInfo rest = akd.getTops().getRest().getAsk();
                sell = new AgentInfo();
                sell.setAgent("Diğerleri");
                sell.setNetQuantity(rest.getNetQuantity());
                sell.setNetPercent(rest.getNetPercent());
                sell.setCost(0);
            }
            // Any exception while filling the row is swallowed, and the partly bound view is still
            // returned.
            try {
                convertView.findViewById(R.id.item_company_distribution_graphic_imageview).setBackgroundColor(pieColors[position]);
                // An agent code is shown as a display name when the fragment's member lookup finds
                // one; otherwise the raw code is shown.
                Member member = CompanyDistributionFragment.getMemberByMemberCode(sell.getAgent());
                if (member != null)
                    ((TextView) convertView.findViewById(R.id.item_company_distribution_graphic_textview_name))
                            .setText(member.getDisplayName());
                else
                    ((TextView) convertView.findViewById(R.id.item_company_distribution_graphic_textview_name))
                            .setText(sell.getAgent());
                ((TextView) convertView.findViewById(R.id.item_company_distribution_graphic_textview_netlot))
                        .setText(lotFormat.format(sell.getNetQuantity()));
                ((TextView) convertView.findViewById(R.id.item_company_distribution_graphic_textview_cost))
                        .setText((is2Column ? costFormat : percentFormat).format(is2Column ? sell.getCost() : sell.getNetPercent()));
            } catch (Exception ignored) {
            }
            return convertView;
        }
    }

    /**
     * Mirror of AskAdapter for the buy side: it reads the tops' bid list and builds its last row
     * from the rest group's bid entry.
     */
    private class BidAdapter extends BaseAdapter {
        @Override
        public AgentInfo getItem(int position) {
            return akd.getTops().getBid().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return akd.getTops().getBid().size() + 1;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.item_company_distribution_graphic, null);
            final AgentInfo buy;
            if (position < getCount() - 1)
                buy = getItem(position);
            else {
                RestAgentInfo rest = akd.getTops().getRest().getBid();
                buy = new AgentInfo();
                buy.setAgent("Diğerleri");
                buy.setNetQuantity(rest.getNetQuantity());
                buy.setNetPercent(rest.getNetPercent());
                buy.setCost(0);
            }

            try {
                // Row position picks the palette color, matching the slice order of the buyers pie
                // built in bindData.
                convertView.findViewById(R.id.item_company_distribution_graphic_imageview)
                        .setBackgroundColor(pieColors[position]);
                Member member = CompanyDistributionFragment.getMemberByMemberCode(buy.getAgent());
                if (member != null)
                    ((TextView) convertView.findViewById(R.id.item_company_distribution_graphic_textview_name))
                            .setText(member.getDisplayName());
                else
                    ((TextView) convertView.findViewById(R.id.item_company_distribution_graphic_textview_name))
                            .setText(buy.getAgent());
                ((TextView) convertView.findViewById(R.id.item_company_distribution_graphic_textview_netlot))
                        .setText(lotFormat.format(buy.getNetQuantity()));
                ((TextView) convertView.findViewById(R.id.item_company_distribution_graphic_textview_cost))
                        .setText((is2Column ? costFormat : percentFormat).format(is2Column ? buy.getCost() : buy.getNetPercent()));
            } catch (Exception ignored) {
            }
            return convertView;
        }
    }
}
