/*
 * Shows the portfolio as a donut pie chart with the total in its centre and a list of the same
 * items below it. Each onResume starts a PortfolioSummaryReportTask. A non-empty OK response
 * replaces items and goes to applyChartStyle, which fills mTitle and calls populateChart.
 * populateChart gives each item a colour and sums totalValue, then passes the slices to setPieData
 * and rebuilds the list adapter. Error statuses change the chart's placeholder text and show a
 * dialog, and onPause cancels the pending task.
 */
package com.evrozo.osmanli.ui.fragments.trading;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.SummaryReportItem;
import com.evrozo.osmanli.be.response.PortfolioSummaryReportResponse;
import com.evrozo.osmanli.be.response.ResponseStatus;
import com.evrozo.osmanli.be.task.PortfolioSummaryReportTask;
import com.evrozo.osmanli.listener.TaskHandler;
import com.evrozo.osmanli.ui.adapters.SummaryReportListViewViewAdapter;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public class PortfolioSummaryReport extends BridgeBaseFragment implements View.OnClickListener {

    private ListView listView;

    /**
     * Stays null until the first successful load; a null or empty reply leaves the previous array
     * in place.
     */
    private SummaryReportItem[] items;
    /**
     * Reset and summed again in populateChart before buildCenterText reads it.
     */
    private double totalValue = 0.0;
    private PortfolioSummaryReportTask summaryTask;

    /**
     * Palette of colour resource ids that the slices cycle through; initColorIds fills it once,
     * from onCreateView.
     */
    public ArrayList<Integer> pieChartColorsIDs = new ArrayList<>();

    private PieChart pieChart;

    /**
     * Rebuilt in applyChartStyle with one description per item, so its length follows
     * items.length.
     */
    protected String[] mTitle = new String[]{

    };

    private void populateList(){
        SummaryReportListViewViewAdapter adapter = new SummaryReportListViewViewAdapter(getActivity(),Arrays.asList(items));
        listView.setAdapter(adapter);
    }

    private void initColorIds(){
        pieChartColorsIDs.add(R.color.redTwoColor);
        pieChartColorsIDs.add(R.color.kiwi_green);
        pieChartColorsIDs.add(R.color.aquaMarineColor);
        pieChartColorsIDs.add(R.color.windowsBlueColor);
        pieChartColorsIDs.add(R.color.navLavenderColor);
        pieChartColorsIDs.add(R.color.redColor);
        pieChartColorsIDs.add(R.color.greenColor);
        pieChartColorsIDs.add(R.color.greenyYellowColor);
    }

    /**
     * The total is formatted with the inherited dfSymbolDecMonetary formatter and followed by "
     * TL".
     */
    private SpannableString buildCenterText(){
        SpannableString centerText = new SpannableString("Toplam Varlık\n\n" + dfSymbolDecMonetary.format(totalValue) + " TL");
        centerText.setSpan(new RelativeSizeSpan(1.8f), 0, centerText.length(), 0);
        centerText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, centerText.length(), 0);
        // "Toplam Varlık\n" is 14 characters, so 0 to 14 keeps the label and the first newline at
        // normal weight and makes the amount bold; editing the label means editing this offset.
        centerText.setSpan(new StyleSpan(Typeface.NORMAL), 0, 14, 0);
        centerText.setSpan(new StyleSpan(Typeface.BOLD), 14, centerText.length(), 0);
        return centerText;
    }
    private void setupChart() {
        pieChart.getDescription().setEnabled(false);
        pieChart.setNoDataText("Yükleniyor...");
        // Stays empty until data arrives, when setPieData sets the text built by buildCenterText.
        pieChart.setCenterText("");

    }

    private void populateChart(int size) {
        totalValue = 0.0;
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        int colorID;
        for (int i = 0; i < size; i++) {
            // Index i modulo the palette size: with eight colours, the ninth item (i = 8) takes
            // index 0 again, so colours repeat every eight slices.
            if (i == 0) {
                colorID = pieChartColorsIDs.get(i);
            } else {
                colorID = pieChartColorsIDs.get(i % pieChartColorsIDs.size());
            }
            colors.add(getResources().getColor(colorID));

            // Slice size is price*100+20, so a zero price still gets a slice of 20; prices 1.0 and
            // 0.5 give 120 and 70, not a 2:1 ratio.
            entries.add(new PieEntry((float) (items[i].getPrice() * 100) + 20, i));
            // The colour id is stored on the item itself before populateList builds the adapter
            // from the same array.
            items[i].setColorID(colorID);
            totalValue += items[i].getPrice();
        }


        // Must come after the loop: setPieData calls buildCenterText, which needs the fully summed
        // totalValue.
        setPieData(entries, colors);
        populateList();
    }
    private void setPieData(ArrayList<PieEntry> entries, ArrayList<Integer> pieColors) {
        PieData data;
        PieDataSet dataSet;
        pieChart.setCenterText(buildCenterText());
        // Appended after the slice colours, so the data set gets one more colour than there are
        // entries.
        pieColors.add(Color.rgb(255, 255, 255));
        // This label is not displayed because applyChartStyle disables the legend.
        dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(pieColors);
        data = new PieData(dataSet);
        data.setDrawValues(false);
        pieChart.setData(data);
        // Clears any slice highlighted against the previous data.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }
    void loadSummary(){

        showProgress(getString(R.string.color_lavender));

        summaryTask = new PortfolioSummaryReportTask(getActivity(), new TaskHandler<PortfolioSummaryReportResponse>(null) {
            @Override
            public void onTaskComplete(PortfolioSummaryReportResponse response) {
                stopProgress();
                // Only OK with a non-empty array redraws; statuses other than the three handled
                // here just stop the progress indicator.
                if(response.getStatus() ==  ResponseStatus.OK){
                    SummaryReportItem[] newItems = response.portfolioSummaryReportModel.result.items;

                    if(newItems != null && newItems.length > 0) {
                        items = newItems;
                        applyChartStyle();
                    }
                }
                else if(response.getStatus() ==  ResponseStatus.HTTP_ERROR){
                    pieChart.setNoDataText("Data bulunamadı");
                    pieChart.invalidate();

                    DialogHelpers.showServerErrorDialog(getActivity(),colorName);
                }
                else if(response.getStatus() ==  ResponseStatus.UNSUCCESSFUL){
                    pieChart.setNoDataText("Data bulunamadı");
                    pieChart.invalidate();
                    DialogHelpers.showInfoDialog(getActivity(), getString(R.string.str_info_title), response.getDescription(), "Tamam", R.color.style_bg_lavender);
                }
            }
        });

        summaryTask.execute();

    }

    void applyChartStyle()
    {
        pieChart.setUsePercentValues(true);
        pieChart.setExtraOffsets(1, 1, 1, 1);

        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // A hole of 80 percent with a translucent ring to 81 leaves a thin donut band and room for
        // the centre text.
        pieChart.setHoleRadius(80f);
        pieChart.setTransparentCircleRadius(81f);

        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        mTitle = new String[items.length];
        for(int i = 0; i < items.length; i++)
        {
            mTitle[i] = items[i].getDescription();
        }

        // Relies on items being non-null; loadSummary calls this only after a non-empty result.
        populateChart(items.length);

        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        pieChart.getLegend().setEnabled(false);

    }
    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reusing the cached view skips the lookups and initColorIds, so the palette is not
        // appended to a second time.
        if(rootView != null)
        {
            return rootView;
        }

        rootView = onCreateViewInflate(inflater,R.layout.fragment_summary_report,container);
        listView = rootView.findViewById(R.id.summary_report_listview);
        pieChart = rootView.findViewById(R.id.pieChart);
        initColorIds();
        setupChart();


        return rootView;
    }

    @Override
    public void continueViewProcess() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Asks the pending request to stop; onResume starts a new one when the screen returns.
        if(summaryTask != null)
            summaryTask.cancel(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the report is fetched again each time the fragment comes back.
        loadSummary();
    }
}
