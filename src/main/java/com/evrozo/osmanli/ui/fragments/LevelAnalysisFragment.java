/*
 * Shows how one symbol's traded lots spread over price levels, split into buys and sells, using a
 * socket connection opened on resume and closed on pause. On connect it sends request 71 for the
 * symbol. Responses are moved to the main thread, and each id-7 response adds its levels to a
 * pending vector. When a response carries the end flag, the pending levels are copied and cleared.
 * Per-level shares and the largest share are then computed, and the copy goes to the list adapter
 * while weighted-average totals go to the summary text views. Each adapter row draws a buy/sell
 * pie scaled against that largest share.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.XPriceLevel;
import com.evrozo.osmanli.helpers.PieChartSimple;
import com.evrozo.osmanli.helpers.Util;

import java.util.Vector;

import belmenex.com.dataservice.models.LevelAnalysisBaseData;
import belmenex.com.dataservice.models.LevelAnalysisData;
import belmenex.com.dataservice.models.SocketData;
import belmenex.com.dataservice.socket.MTXSocketConnection;

import org.jetbrains.annotations.NotNull;

public class LevelAnalysisFragment extends BaseFragment {

    /**
     * Largest per-level share of all lots, rounded up to a whole percent. handleLevelData sets it
     * and every adapter row reads it to scale its pie; 0 means rows get no new pie.
     */
    private double maxRatio;
    private String symbolName;
    private LinearLayout mainLayout;
    private TextView buyingAortTV;
    private TextView sellingAortTV;
    private TextView aortTV;
    private TextView buyingAortLotTV;
    private TextView sellingAortLotTV;
    private TextView lotAortTV;

    private LevelAdapter levelAdapter;
    private TextView emptyTV;
    /**
     * Used only when no arguments are given, because onCreate overwrites it with the "COLOR"
     * argument; initViews compares it to colour string resources to pick the panel background.
     */
    private String color = "GREEN";
    /**
     * Gathers levels across id-7 responses until one carries the end flag. handleConnect creates
     * it anew, so it exists only after the first connect.
     */
    private Vector<XPriceLevel> priceLevels;

    public LevelAnalysisFragment() {
    }

    /**
     * Lot counts are formatted with grouping and no decimals. Average prices are the lot-weighted
     * price sum divided by the lot count, with four decimals. For example, 100 lots at 10 and 300
     * lots at 12 give 400 lots and (1000 + 3600) / 400 = 11.5.
     */
    private void updateTotals(int buyTLot, int sellTLot, int tLot,
                              double buyTLotPriceToplam, double sellTLotPriceToplam, double tLotPriceToplam) {
        buyingAortLotTV.setText(Util.createDecimalFormatWithGrouping(0).format(buyTLot));
        sellingAortLotTV.setText(Util.createDecimalFormatWithGrouping(0).format(sellTLot));
        lotAortTV.setText(Util.createDecimalFormatWithGrouping(0).format(tLot));
        buyingAortTV.setText(Util.toOtomasyonRegional(buyTLotPriceToplam / buyTLot, 4, '.'));
        sellingAortTV.setText(Util.toOtomasyonRegional(sellTLotPriceToplam / sellTLot, 4, '.'));
        aortTV.setText(Util.toOtomasyonRegional(tLotPriceToplam / tLot, 4, '.'));
    }

    /**
     * Runs on the UI thread, posted from handleLevelData. It swaps the adapter's rows first and
     * then posts the totals as a separate UI task, so the summary is written after the list
     * update.
     */
    private void updateLevels(Vector sotSnapshot, int buyTLot, int sellTLot, int tLot,
                              double buyTLotPriceToplam, double sellTLotPriceToplam, double tLotPriceToplam) {
        // Adapter'a listeyi bas
        levelAdapter.setLevels(sotSnapshot);
        // Toplamları bas
        postTotals(buyTLot, sellTLot, tLot,
                buyTLotPriceToplam, sellTLotPriceToplam, tLotPriceToplam);
    }

    /**
     * If the fragment is no longer attached to an activity, the totals are dropped and the views
     * keep their old values.
     */
    private void postTotals(final int buyTLot, final int sellTLot, final int tLot,
                            final double buyTLotPriceToplam, final double sellTLotPriceToplam,
                            final double tLotPriceToplam) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> updateTotals(buyTLot, sellTLot, tLot,
                buyTLotPriceToplam, sellTLotPriceToplam, tLotPriceToplam));
    }

    /**
     * Reached on the main thread through handleResponse. Any response id other than 7 switches
     * straight to the empty state.
     */
    private void handleLevelData(final int responseId, final SocketData socketData) {
        if (responseId == 7) {
            var data = ((LevelAnalysisBaseData) socketData.getData());
            data.getResponseSession();
            var endControl = data.isEndControl();
            Vector<XPriceLevel> xPriceLevels = new Vector<>();
            for (LevelAnalysisData baseData : data.getLevelAnalysisDatas()) {
                XPriceLevel priceLevel = new XPriceLevel();
                priceLevel.buyCount = baseData.getBuyCount();
                priceLevel.price = baseData.getPrice();
                priceLevel.ratio = baseData.getRatio();
                priceLevel.sellCount = baseData.sellCount;
                xPriceLevels.add(priceLevel);
            }
            // Levels from successive responses pile up here, and nothing reaches the list until a
            // response with the end flag arrives.
            priceLevels.addAll(xPriceLevels);

            // Visibility is decided after adding, so an end response with no levels at all, and no
            // earlier batch pending, shows the empty text.
            if (priceLevels.size() == 0) {
                setContentVisible(false);
            } else {
                setContentVisible(true);
            }

            if (endControl) {
                try {
                    Vector sotSnapshot;
                    int buyTLot = 0;
                    int sellTLot = 0;
                    int tLot;
                    double buyTLotPriceToplam = 0;
                    double sellTLotPriceToplam = 0;
                    double tLotPriceToplam;
                    // Copying before clearing gives the adapter its own vector while the pending
                    // one starts empty for the next batch.
                    sotSnapshot = new Vector(priceLevels);
                    priceLevels.clear();
                    for (int i = 0; i < sotSnapshot.size(); i++) {
                        var priceLevelSnapshot = ((XPriceLevel) sotSnapshot.elementAt(i));
                        buyTLot += priceLevelSnapshot.buyCount;
                        sellTLot += priceLevelSnapshot.sellCount;
                        // Price sums are weighted by lot count so that updateTotals can divide
                        // them by lot totals to get average prices.
                        buyTLotPriceToplam += priceLevelSnapshot.buyCount * priceLevelSnapshot.price;
                        sellTLotPriceToplam += priceLevelSnapshot.sellCount * priceLevelSnapshot.price;
                    }
                    tLot = buyTLot + sellTLot;
                    tLotPriceToplam = buyTLotPriceToplam + sellTLotPriceToplam;
                    maxRatio = 0;
                    // With zero lots the loop is skipped, so ratios keep the values received from
                    // the server and maxRatio stays 0, which turns off pie drawing in the adapter.
                    if (tLot != 0) {
                        for (int i = 0; i < sotSnapshot.size(); i++) {
                            var priceLevelSnapshot = ((XPriceLevel) sotSnapshot.elementAt(i));
                            // Replaces the received ratio with the level's totalCount() as a
                            // percent of all lots; for example, 30 of 200 lots gives 15.0.
                            double ratio = (priceLevelSnapshot.totalCount() * 100.0) / (double) tLot;
                            priceLevelSnapshot.ratio = ratio;
                            if (ratio > maxRatio) {
                                maxRatio = ratio;
                            }
                        }
                    } else {
                        maxRatio = 0;
                    }
                    // Rounding up to a whole percent sets the pie scale. For example, a top share
                    // of 14.2 becomes 15, so that level's pie reaches about 94.7 of the full
                    // scale.
                    maxRatio = Math.ceil(maxRatio);
                    if (getActivity() != null) {
                        // The lambda needs effectively final copies of the accumulators that
                        // changed in the loop. tLot, tLotPriceToplam and sotSnapshot are assigned
                        // only once, so they are captured directly.
                        final int finalBuyTLot = buyTLot;
                        final int finalSellTLot = sellTLot;
                        final double finalBuyTLotPriceToplam = buyTLotPriceToplam;
                        final double finalSellTLotPriceToplam = sellTLotPriceToplam;
                        getActivity().runOnUiThread(() -> updateLevels(sotSnapshot, finalBuyTLot, finalSellTLot, tLot, finalBuyTLotPriceToplam, finalSellTLotPriceToplam, tLotPriceToplam));
                    }
                } catch (Exception e) {
                    try {
                        setContentVisible(false);
                    } catch (Exception pe) {
                        setContentVisible(false);
                    }
                }
            }
        } else {
            setContentVisible(false);
        }
    }

    /**
     * Disconnects any earlier connection before opening a new one, so repeated resumes do not
     * leave an older stream running. The new connection calls back into this fragment through
     * handleConnect and handleResponse.
     */
    private void connectSocket() {
        if (connectionStream != null) {
            connectionStream.disconnect();
        }
        connectionStream = new MTXSocketConnection(this);
        connectionStream.connect();
    }

    private void showEmptyState() {
        setContentVisible(false);
    }

    /**
     * Reads from rootView, so it must run right after inflation. The panel background is chosen by
     * comparing color with three string resources; if none matches, the layout's own background
     * stays.
     */
    private void initViews() {
        mainLayout = rootView.findViewById(R.id.llMain);
        buyingAortTV = rootView.findViewById(R.id.buyingAortTV);
        sellingAortTV = rootView.findViewById(R.id.sellingAortTV);
        aortTV = rootView.findViewById(R.id.aortTV);
        buyingAortLotTV = rootView.findViewById(R.id.buyingAortLotTV);
        sellingAortLotTV = rootView.findViewById(R.id.sellingAortLotTV);
        lotAortTV = rootView.findViewById(R.id.lotAortTV);
        ListView sotListView = rootView.findViewById(R.id.levelAnalysisLV);
        emptyTV = rootView.findViewById(R.id.emptyTV);
        levelAdapter = new LevelAdapter();
        sotListView.setAdapter(levelAdapter);
        LinearLayout cetvelLL = rootView.findViewById(R.id.llLevelAnalysis);

        if (color.equals(getString(R.string.color_blue))) {
            cetvelLL.setBackgroundResource(R.drawable.rectangle_draw_blue);
        } else if (color.equals(getString(R.string.color_green))) {
            cetvelLL.setBackgroundResource(R.drawable.rectangle_draw_green);
        } else if (color.equals(getString(R.string.color_lavender))) {
            cetvelLL.setBackgroundResource(R.drawable.rectangle_draw_lavender);
        }
    }

    /**
     * onCreate reads these arguments back under the same two keys.
     */
    public static LevelAnalysisFragment newInstance(String symbolName, String color) {
        final LevelAnalysisFragment fragment = new LevelAnalysisFragment();
        final Bundle args = new Bundle();
        args.putString("symbol_name_param", symbolName);
        args.putString("COLOR", color);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleConnect(MTXSocketConnection connectionStream) {
        // Starting a fresh pending vector on each connect keeps a partial batch from an earlier
        // connection out of the new one.
        priceLevels = new Vector<>();
        connectionStream.sendDataWithString(71, new String[]{symbolName, "0"});
    }

    @Override
    public void handleConnectionError(MTXSocketConnection connectionStream, Exception error) {
        // A connection error shows the empty state, dispatched to the main thread through the
        // responder activity.
        DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(this::showEmptyState);
    }

    @Override
    public void handleMaxErrorCountReached(MTXSocketConnection connectionStream) {

    }

    @Override
    public void handleResponse(final int responseId, final SocketData socketData, MTXSocketConnection connectionStream) {
        super.handleResponse(responseId, socketData, connectionStream);
        // The base class handles the response first; level handling is then queued on the main
        // thread so it can touch views.
        DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(() -> handleLevelData(responseId, socketData));
    }

    @Override
    public void handleResponseError(int responseId, SocketData socketData, MTXSocketConnection connectionStream) {

    }

    /**
     * Switches between the main layout and the empty text; both views come from initViews, so this
     * works only after onCreateView.
     */
    void setContentVisible(boolean contentVisible) {
        if (contentVisible) {
            mainLayout.setVisibility(View.VISIBLE);
            emptyTV.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.GONE);
            emptyTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.symbolName = getArguments().getString("symbol_name_param");
            this.color = getArguments().getString("COLOR");
        }
    }

    @Override
    public View onCreateView(@NotNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // An already created view is reused
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_level_analysis, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // After the disconnect on pause, onResume opens a new connection, which sends the level
        // request again through handleConnect.
        if (connectionStream != null) {
            connectionStream.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        connectSocket();
    }

    /**
     * Shows the snapshot passed to setLevels and reads the outer maxRatio when drawing each row.
     */
    class LevelAdapter extends BaseAdapter {

        private Vector<XPriceLevel> levels;

        public LevelAdapter() {
            levels = new Vector<>();
        }

        public void setLevels(Vector<XPriceLevel> levels) {
            // Keeps the given vector itself rather than a copy; handleLevelData passes a new copy
            // each time, so clearing the pending vector does not change rows on screen.
            this.levels = levels;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return levels.size();
        }

        @Override
        public Object getItem(final int position) {
            return this.levels.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View rowView = convertView;
            if (rowView == null) {
                rowView = getActivity().getLayoutInflater().inflate(R.layout.listitem_levelanalysis, null);
            }
            LinearLayout llMain = rowView.findViewById(R.id.llLevelAnalysis);
            TextView priceTV = rowView.findViewById(R.id.priceTV);
            TextView totalLotTV = rowView.findViewById(R.id.totalLotTV);
            TextView percentTV = rowView.findViewById(R.id.percentTV);
            TextView buyingLotTV = rowView.findViewById(R.id.buyingLotTV);
            TextView sellingLotTV = rowView.findViewById(R.id.sellingLotTV);
            ImageView graphicIV = rowView.findViewById(R.id.graphicIV);
            var xPrice = levels.get(position);
            // The pie is drawn only when maxRatio is nonzero, because maxRatio is the divisor
            // below.
            if (maxRatio != 0) {
                double normalizedRatio;
                double buySum;
                double sellSum;
                // Scales the level's share against the largest share: a ratio of 15 with maxRatio
                // 15 gives 100, and 7.5 gives 50.
                normalizedRatio = (xPrice.ratio * 100) / maxRatio;
                // Buy slice is the part of normalizedRatio taken by buys
                buySum = xPrice.buyCount * normalizedRatio / xPrice.totalCount();
                // sellSum is what remains of normalizedRatio after the buy slice, so the two
                // slices always add up to it. For example, 50 with 30 buys out of totalCount 40
                // gives 37.5 and 12.5.
                sellSum = normalizedRatio - ((normalizedRatio * xPrice.buyCount) / xPrice.totalCount());
                // Colours follow the value array order: green for the buy slice, red for the sell
                // slice.
                graphicIV.setImageDrawable(new PieChartSimple(new double[]{buySum, sellSum}, new int[]{Color.parseColor("#006600"), Color.parseColor("#CC0000")}));
            }
            try {
                // If one formatting call throws, the text views after it keep what they showed
                // before, which can be values from a recycled row.
                priceTV.setText(Util.toOtomasyonRegional(xPrice.price, 3, '.'));
                totalLotTV.setText(Util.createDecimalFormatWithGrouping(0).format(xPrice.totalCount()));
                percentTV.setText(Util.toOtomasyonRegional(xPrice.ratio, 2, '.'));
                buyingLotTV.setText(Util.createDecimalFormatWithGrouping(0).format(xPrice.buyCount));
                sellingLotTV.setText(Util.createDecimalFormatWithGrouping(0).format(xPrice.sellCount));
            } catch (Exception e) {
                // tanimlayamadi
            }
            if (getContext() != null) {
                // Even rows are light gray and odd rows white, giving a striped list; the colours
                // are skipped while the fragment has no context.
                if ((position % 2) == 0) {
                    llMain.setBackgroundColor(ContextCompat.getColor(getContext(),
                            R.color.style_light_gray));
                } else {
                    llMain.setBackgroundColor(ContextCompat.getColor(getContext(),
                            R.color.white));
                }
            }
            return rowView;
        }
    }
}
