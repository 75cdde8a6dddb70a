/*
 * Shows a fund's or symbol's asset breakdown both as a ring-shaped pie chart and as a list, where
 * each item carries the color ID of its slice. The first onCreateView sets up the colors and the
 * chart, then requests the data. A successful response stores the items, draws the chart and then
 * binds the list. The items field and the asset task together track the load: onPause cancels a
 * request that has not yet produced items and clears the task, and onResume starts a new request
 * when the task is cleared.
 */
package com.evrozo.osmanli.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.FunAssetDataItem;
import com.evrozo.osmanli.be.response.FundAssetDataResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.FunAssetDataTask;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.adapters.FundSummeryListViewAdapter;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;

import java.util.ArrayList;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public class FundSummeryReportFragment extends BaseFragment {
    private ListView listView;
    private PieChart pieChart;
    /**
     * Stays null until a non-empty response arrives; onPause treats null as a load that is still
     * pending.
     */
    private FunAssetDataItem items[];
    private FunAssetDataTask assetTask;
    private boolean isFundRequest;
    private String symbolCode;
    /**
     * Holds color resource IDs, not color ints. populatePieChart resolves them and cycles through
     * them by index.
     */
    public ArrayList<Integer> pieChartColorsIDs = new ArrayList<Integer>();

    /**
     * Copies the items into a new list for the adapter. It runs after populatePieChart, which
     * writes each item's color ID first.
     */
    private void bindListAdapter() {
        FundSummeryListViewAdapter adapter = new FundSummeryListViewAdapter(getActivity(), new ArrayList<>(Arrays.asList(items)));
        listView.setAdapter(adapter);
    }

    private void initColors() {
        this.pieChartColorsIDs.add(R.color.redTwoColor);
        this.pieChartColorsIDs.add(R.color.kiwi_green);
        this.pieChartColorsIDs.add(R.color.aquaMarineColor);
        this.pieChartColorsIDs.add(R.color.windowsBlueColor);
        this.pieChartColorsIDs.add(R.color.navLavenderColor);
        this.pieChartColorsIDs.add(R.color.redColor);
        this.pieChartColorsIDs.add(R.color.greenColor);
        this.pieChartColorsIDs.add(R.color.greenyYellowColor);
    }

    private void loadAssetData() {
        // The progress color is fixed to green, since this fragment receives no color argument.
        OsmanliProgress.open(getActivity(), R.color.style_bg_green);
        assetTask = new FunAssetDataTask(getActivity(), new TaskHandler<FundAssetDataResponse>(null) {
            @Override
            public void onTaskComplete(FundAssetDataResponse result) {
                stopProgress();
                // Returns if the fragment is no longer attached when the result arrives, before
                // any getString call or activity cast.
                if (getActivity() == null) return;
                if (result.getStatus() == ResponseStatus.OK) {
                    // Items come from the nested result model. An OK response with a null or empty
                    // array falls into the else branch, where the status is still OK, so the
                    // default error message is shown.
                    FunAssetDataItem[] items = result.funAssetDataModel.result.items;
                    if (items != null && items.length != 0) {
                        FundSummeryReportFragment.this.items = items;
                        populatePieChart();
                        bindListAdapter();
                    } else {
                        if (result.getStatus() == ResponseStatus.HTTP_ERROR) {
                            DialogHelpers.showServerErrorDialog(getActivity(), getString(R.string.color_green));
                        } else if (result.getStatus() == ResponseStatus.UNSUCCESSFUL) {
                            ((BaseActivity) getActivity()).getMessageDialog(getActivity(), getString(R.string.str_info_title), result.getDescription(), getString(R.string.color_green), false).show();
                        } else {
                            ((BaseActivity) getActivity()).getMessageDialog(getActivity(), getString(R.string.str_info_title), getString(R.string.str_error_default_message), getString(R.string.color_green), false).show();
                        }
                    }
                } else {
                    // For any status other than OK, HTTP_ERROR shows the server error dialog,
                    // UNSUCCESSFUL shows the server description, and anything else shows the
                    // default error message.
                    if (result.getStatus() == ResponseStatus.HTTP_ERROR) {
                        DialogHelpers.showServerErrorDialog(getActivity(), getString(R.string.color_green));
                    } else if (result.getStatus() == ResponseStatus.UNSUCCESSFUL) {
                        ((BaseActivity) getActivity()).getMessageDialog(getActivity(), getString(R.string.str_info_title), result.getDescription(), getString(R.string.color_green), false).show();
                    } else {
                        ((BaseActivity) getActivity()).getMessageDialog(getActivity(), getString(R.string.str_info_title), getString(R.string.str_error_default_message), getString(R.string.color_green), false).show();
                    }
                }

            }
        }, isFundRequest, symbolCode);
        assetTask.execute();
    }

    private void populatePieChart() {

        ArrayList<PieEntry> entries = new ArrayList<>();

        ArrayList<Integer> colors = new ArrayList<>();
        // Colors repeat by index modulo the list size. With the eight IDs from initColors, item 8
        // takes the color at index 0 and item 9 the color at index 1.
        for (int i = 0; i < items.length; i++) {
            int index = 0;
            if (i == 0) {
                index = pieChartColorsIDs.get(i);
            } else {
                index = pieChartColorsIDs.get(i % pieChartColorsIDs.size());
            }
            colors.add(ContextCompat.getColor(getContext(), index));
            // Stores the resource ID, not the resolved color, so the item carries the same color
            // ID as its slice.
            items[i].setColorID(index);

            // Each slice size is the value times 100 plus 20, with the index as the entry data. A
            // value of 0.25 gives a slice of 45, and a value of 0 still gives 20, so no slice is
            // empty. Because the chart uses percent values, slice sizes are relative to the sum.
            entries.add(new PieEntry((float) (items[i].getValue() * 100) + 20, i));
        }
        colors.add(Color.rgb(255, 255, 255));
        // The label is not displayed, because setupChart disables the legend.
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);


        PieData data = new PieData(dataSet);
        // Hides the numbers on the slices, so only colors mark the items on the chart.
        data.setDrawValues(false);

        pieChart.setData(data);
        // Clears any highlighted slice before redrawing.
        pieChart.highlightValues(null);


        pieChart.invalidate();
    }

    /**
     * The second flag is stored under fund_request and later passed to the task as its
     * fund-request flag.
     */
    public static FundSummeryReportFragment newInstance(String sembolCode, boolean needSymbolCode) {
        FundSummeryReportFragment fragment = new FundSummeryReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sembol_code", sembolCode);
        bundle.putBoolean("fund_request", needSymbolCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Configures a ring chart. An 80% white hole inside an 81% transparent circle leaves a thin
     * band, rotation is off, the legend and description are hidden, and the Y animation runs for
     * 1400 ms. The loading text shows until populatePieChart sets data.
     */
    void setupChart() {
        pieChart.getDescription().setEnabled(false);
        pieChart.setNoDataText("Yükleniyor...");
        pieChart.setCenterText("");
        pieChart.setUsePercentValues(true);
        pieChart.setExtraOffsets(1, 1, 1, 1);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(80f);
        pieChart.setTransparentCircleRadius(81f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);

        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        pieChart.getLegend().setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.symbolCode = getArguments().getString("sembol_code");
            this.isFundRequest = getArguments().getBoolean("fund_request");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is returned unchanged, and any reload is left to onResume.
        if (rootView != null) {
            return rootView;
        }
        rootView = onCreateViewInflate(inflater, R.layout.fund_summary_report_fragment, container);
        pieChart = rootView.findViewById(R.id.fund_summary_report_piechart);
        listView = rootView.findViewById(R.id.fund_summary_report_listview);
        // initColors runs only when the view is first built, so the color list gets its eight IDs
        // once per instance.
        initColors();
        setupChart();
        loadAssetData();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the asset request while it is still pending when the screen pauses. A request
        // that was cancelled is started again in onResume.
        if (assetTask != null && items == null) {
            assetTask.cancel(true);
            assetTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Right after the first onCreateView the task is already set, so this does not start a
        // second request. It reloads only after onPause has cancelled a pending request. After a
        // successful load the task stays set, so no reload happens.
        if (rootView != null && assetTask == null) {
            loadAssetData();
        }
    }
}
