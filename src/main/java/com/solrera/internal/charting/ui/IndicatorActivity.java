/*
 * Shows and manages the chart indicators held by the IndicatorManager singleton. The top section
 * lists SMA, EMA and Bollinger entries, each list rebuilt by filtering indicatorConfigs by type,
 * with a per-row delete that removes the entry, saves, and rebuilds that list. The bottom section
 * reflects the single bottomChartConfig as one visible container plus its checked box. Option
 * layouts and checkboxes open ColorSelectionActivity with a new config, while a visible container
 * opens it with the current bottom config. Edits come back only through IndicatorManager, so
 * onResume refreshes every section.
 */
package com.solrera.internal.charting.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.indicator.IndicatorConfig;
import com.github.mikephil.charting.indicator.IndicatorManager;
import com.github.mikephil.charting.indicator.IndicatorType;

import java.util.ArrayList;
import java.util.List;

public class IndicatorActivity extends Activity implements View.OnClickListener {

    public static final int REQUEST_CODE_OPEN_INDICATOR = 100;
    /**
     * Extra key under which onBackPressed returns the current screen orientation to the caller.
     */
    public static final String RESULT_CODE_ORIENTATION = "orientation";

    private Button okButton;
    private LinearLayout smaOptionLayout;
    private LinearLayout emaOptionLayout;
    private LinearLayout bollingerOptionLayout;

    private LinearLayout smaContainer;
    private LinearLayout emaContainer;
    private LinearLayout bollingerContainer;

    private RelativeLayout volumeContainer;
    private RelativeLayout macdContainer;
    private RelativeLayout rsiContainer;

    private CheckBox volumeCheckBox;
    private CheckBox macdCheckBox;
    private CheckBox rsiCheckBox;

    /**
     * Shared row parameters (full width, content height), created in onCreate and reused for every
     * inflated list row.
     */
    private LinearLayout.LayoutParams itemLayoutParams;

    /**
     * Builds a 1-pixel, full-width dark gray line used between list rows.
     */
    private View createDivider() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
        View v = new View(this);
        v.setLayoutParams(params);
        v.setBackgroundColor(Color.parseColor("#333333"));
        return v;
    }

    /**
     * Rebuilds the Bollinger list from scratch. The view is cleared, the matching configs are
     * collected, and one row is inflated per config. A divider follows every row except the last,
     * so 3 bands give 2 dividers.
     */
    private void refreshBollingerList() {
        bollingerContainer.removeAllViews();
        bollingerContainer.removeAllViewsInLayout();

        List<IndicatorConfig> bollingerBands = new ArrayList<IndicatorConfig>();

        for (final IndicatorConfig config : IndicatorManager.getInstance().indicatorConfigs) {
            if (config.type == IndicatorType.BOLINGER) {
                bollingerBands.add(config);
            }
        }

        int index = 0;
        // item is final so each row's delete listener keeps the config it was built for.
        for (final IndicatorConfig item : bollingerBands) {
            View layout = getLayoutInflater().inflate(R.layout.chart_listitem_indicator, null);
            bollingerContainer.addView(layout, this.itemLayoutParams);

            if (index < bollingerBands.size() - 1) {
                bollingerContainer.addView(createDivider());
            }

            // Bollinger rows show all three colors plus the period and the standard deviation.
            layout.findViewById(R.id.img1IV).setBackgroundColor(item.colors[0]);
            layout.findViewById(R.id.img2IV).setBackgroundColor(item.colors[1]);
            layout.findViewById(R.id.img3IV).setBackgroundColor(item.colors[2]);

            TextView periodValue = (TextView)layout.findViewById(R.id.periodValueTV);
            periodValue.setText(String.valueOf(item.periods[0]));

            TextView deviationValue = (TextView)layout.findViewById(R.id.deviationValueTV);
            deviationValue.setText(String.valueOf(item.standartDeviation));

            Button deleteButton = (Button)layout.findViewById(R.id.indicatorDeleteBTN);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first list entry equal to this config, persists the list, and
                    // rebuilds only this section.
                    IndicatorManager.getInstance().indicatorConfigs.remove(item);
                    IndicatorManager.getInstance().saveIndicatorConfigs(IndicatorActivity.this);
                    refreshBollingerList();
                }
            });

            index++;
        }
    }

    /**
     * Same rebuild as the Bollinger list, but EMA rows show one color and the period, so the other
     * two swatches and the deviation label are hidden.
     */
    private void refreshEmaList() {

        emaContainer.removeAllViews();
        emaContainer.removeAllViewsInLayout();

        List<IndicatorConfig> ematList = new ArrayList<IndicatorConfig>();

        for (final IndicatorConfig config : IndicatorManager.getInstance().indicatorConfigs) {
            if (config.type == IndicatorType.EMA) {
                ematList.add(config);
            }
        }

        int index = 0;
        for (final IndicatorConfig item : ematList) {
            View layout = getLayoutInflater().inflate(R.layout.chart_listitem_indicator, null);
            emaContainer.addView(layout, this.itemLayoutParams);

            if (index < ematList.size() - 1) {
                emaContainer.addView(createDivider());
            }

            layout.findViewById(R.id.img2IV).setVisibility(View.GONE);
            layout.findViewById(R.id.img3IV).setVisibility(View.GONE);

            layout.findViewById(R.id.img1IV).setBackgroundColor(item.colors[0]);

            TextView periodValue = (TextView)layout.findViewById(R.id.periodValueTV);
            periodValue.setText(String.valueOf(item.periods[0]));

            layout.findViewById(R.id.deviationTV).setVisibility(View.GONE);

            Button deleteButton = (Button)layout.findViewById(R.id.indicatorDeleteBTN);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IndicatorManager.getInstance().indicatorConfigs.remove(item);
                    IndicatorManager.getInstance().saveIndicatorConfigs(IndicatorActivity.this);
                    refreshEmaList();
                }
            });

            index++;
        }
    }

    /**
     * Same rebuild as the EMA list, filtered for SMA configs.
     */
    private void refreshSmaList() {

        smaContainer.removeAllViews();
        smaContainer.removeAllViewsInLayout();

        List<IndicatorConfig> smatList = new ArrayList<IndicatorConfig>();

        for (final IndicatorConfig config : IndicatorManager.getInstance().indicatorConfigs) {
            if (config.type == IndicatorType.SMA) {
                smatList.add(config);
            }
        }

        int index = 0;
        for (final IndicatorConfig item : smatList) {
            View layout = getLayoutInflater().inflate(R.layout.chart_listitem_indicator, null);
            smaContainer.addView(layout, this.itemLayoutParams);

            if (index < smatList.size() - 1) {
                smaContainer.addView(createDivider());
            }

            layout.findViewById(R.id.img2IV).setVisibility(View.GONE);
            layout.findViewById(R.id.img3IV).setVisibility(View.GONE);
            layout.findViewById(R.id.img1IV).setBackgroundColor(item.colors[0]);
            TextView periodValue = (TextView)layout.findViewById(R.id.periodValueTV);
            periodValue.setText(String.valueOf(item.periods[0]));

            layout.findViewById(R.id.deviationTV).setVisibility(View.GONE);

            Button deleteButton = (Button)layout.findViewById(R.id.indicatorDeleteBTN);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IndicatorManager.getInstance().indicatorConfigs.remove(item);
                    IndicatorManager.getInstance().saveIndicatorConfigs(IndicatorActivity.this);
                    refreshSmaList();
                }
            });

            index++;
        }
    }

    /**
     * Mirrors bottomChartConfig onto the bottom section. When it is null, all containers are
     * hidden and all boxes unchecked. Otherwise the matching container is filled and shown; for
     * MACD with periods 12, 26, 9 the label reads "12 - 26 - 9". Any other type matches no branch
     * and leaves the views as they were.
     */
    private void updateBottomChartViews() {

        if (IndicatorManager.getInstance().bottomChartConfig == null) {
            setBottomChartVisibility(false, false, false);
            return;
        }

        IndicatorConfig currentConfig = IndicatorManager.getInstance().bottomChartConfig;
        if (currentConfig.type == IndicatorType.VOLUME) {
            findViewById(R.id.volumeImg1IV).setBackgroundColor(currentConfig.colors[0]);
            setBottomChartVisibility(true, false, false);
        } else if (currentConfig.type == IndicatorType.MACD) {
            findViewById(R.id.macdImg1IV).setBackgroundColor(currentConfig.colors[0]);
            findViewById(R.id.macdImg2IV).setBackgroundColor(currentConfig.colors[1]);

            TextView periodValue = (TextView)findViewById(R.id.macdPeriodValueTV);
            periodValue.setText(currentConfig.periods[0] + " - " + currentConfig.periods[1] + " - " + currentConfig.periods[2]);

            setBottomChartVisibility(false, true, false);
        } else if (currentConfig.type == IndicatorType.RSI) {
            findViewById(R.id.rsiImg1IV).setBackgroundColor(currentConfig.colors[0]);
            TextView periodValue = (TextView)findViewById(R.id.rsiPeriodValueTV);
            periodValue.setText(String.valueOf(currentConfig.periods[0]));

            setBottomChartVisibility(false, false, true);
        }
    }

    /**
     * Each container's visibility and its checkbox are set from the same flag, keeping them in
     * step. Callers pass at most one true.
     */
    private void setBottomChartVisibility(boolean volumeVisibility, boolean macdVisibility, boolean rsiVisibility) {
        volumeContainer.setVisibility(volumeVisibility ? View.VISIBLE : View.GONE);
        macdContainer.setVisibility(macdVisibility ? View.VISIBLE : View.GONE);
        rsiContainer.setVisibility(rsiVisibility ? View.VISIBLE : View.GONE);

        volumeCheckBox.setChecked(volumeVisibility);
        macdCheckBox.setChecked(macdVisibility);
        rsiCheckBox.setChecked(rsiVisibility);
    }

    /**
     * Started without waiting for a result. The edited config reaches this screen only through
     * IndicatorManager, which onResume reads again on return.
     */
    private void openColorSelection(IndicatorConfig indicatorConfig) {
        Intent intent = new Intent(this, ColorSelectionActivity.class);
        intent.putExtra("indicator", indicatorConfig);
        this.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed() finishes the activity, or it would
        // not reach the caller.
        Intent result = new Intent();
        result.putExtra(RESULT_CODE_ORIENTATION, getResources().getConfiguration().orientation);
        this.setResult(RESULT_OK, result);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == this.okButton) {
            onBackPressed();
        } else if (v == this.smaOptionLayout) {
            // Passes a fresh config for the chosen type. Nothing is stored until the user presses
            // Add in ColorSelectionActivity.
            openColorSelection(new IndicatorConfig(IndicatorType.SMA));
        } else if (v == this.emaOptionLayout) {
            openColorSelection(new IndicatorConfig(IndicatorType.EMA));
        } else if (v == this.bollingerOptionLayout) {
            openColorSelection(new IndicatorConfig(IndicatorType.BOLINGER));
        } else if (v == volumeContainer) {
            openColorSelection(IndicatorManager.getInstance().bottomChartConfig);
        } else if (v == macdContainer) {
            openColorSelection(IndicatorManager.getInstance().bottomChartConfig);
        } else if (v == rsiContainer) {
            openColorSelection(IndicatorManager.getInstance().bottomChartConfig);
        } else if (v == volumeCheckBox) {
            // The tick is provisional. If the user backs out without adding, onResume's
            // updateBottomChartViews resets all three boxes from bottomChartConfig.
            if (volumeCheckBox.isChecked()) {
                // New Volume configs start red, with the two unused color slots transparent.
                openColorSelection(new IndicatorConfig(IndicatorType.VOLUME, new int[] { Color.RED, Color.TRANSPARENT, Color.TRANSPARENT}));
            } else {
                volumeContainer.setVisibility(View.GONE);
                // Returns early while another bottom box is still checked. bottomChartConfig is
                // cleared and saved only when no box remains checked, e.g. unticking Volume while
                // RSI is ticked keeps the stored config.
                if (!(!macdCheckBox.isChecked() && !rsiCheckBox.isChecked())) {
                    return;
                }
                IndicatorManager.getInstance().bottomChartConfig = null;
                IndicatorManager.getInstance().saveBottomChartConfig(this);
            }
        } else if (v == macdCheckBox) {
            if (macdCheckBox.isChecked()) {
                openColorSelection(new IndicatorConfig(IndicatorType.MACD));
            } else {
                macdContainer.setVisibility(View.GONE);
                if (!(!volumeCheckBox.isChecked() && !rsiCheckBox.isChecked())) {
                    return;
                }
                IndicatorManager.getInstance().bottomChartConfig = null;
                IndicatorManager.getInstance().saveBottomChartConfig(this);
            }
        } else if (v == rsiCheckBox) {
            if (rsiCheckBox.isChecked()) {
                openColorSelection(new IndicatorConfig(IndicatorType.RSI));
            } else {
                rsiContainer.setVisibility(View.GONE);

                if (!(!macdCheckBox.isChecked() && !volumeCheckBox.isChecked())) {
                    return;
                }

                // Clears and persists the bottom chart when the last checked box is unticked.
                IndicatorManager.getInstance().bottomChartConfig = null;
                IndicatorManager.getInstance().saveBottomChartConfig(this);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_indicator_activity);

        this.okButton = (Button)this.findViewById(R.id.indicatorOkBTN);
        this.smaOptionLayout = (LinearLayout)this.findViewById(R.id.simpleMovingAvLL);
        this.emaOptionLayout = (LinearLayout)findViewById(R.id.expMovingAvLL);
        this.bollingerOptionLayout = (LinearLayout)findViewById(R.id.bollingerBandsLL);

        this.smaContainer = (LinearLayout)findViewById(R.id.smaContainerLL);
        this.emaContainer = (LinearLayout)findViewById(R.id.emaContainerLL);
        this.bollingerContainer = (LinearLayout)findViewById(R.id.bbContainerLL);

        LinearLayout volumeLayout = (LinearLayout)findViewById(R.id.volumeLL);
        LinearLayout macdLayout = (LinearLayout)findViewById(R.id.macdLL);
        LinearLayout rsiLayout = (LinearLayout)findViewById(R.id.rsiLL);

        volumeContainer = (RelativeLayout)findViewById(R.id.volumeContainerLL);
        macdContainer = (RelativeLayout)findViewById(R.id.macdContainerLL);
        rsiContainer = (RelativeLayout)findViewById(R.id.rsiContainerLL);

        // Containers start hidden; onResume's updateBottomChartViews shows the one that matches
        // the stored bottom config.
        volumeContainer.setVisibility(View.GONE);
        macdContainer.setVisibility(View.GONE);
        rsiContainer.setVisibility(View.GONE);

        volumeCheckBox = (CheckBox)findViewById(R.id.volumeRB);
        macdCheckBox = (CheckBox)findViewById(R.id.macdRB);
        rsiCheckBox = (CheckBox)findViewById(R.id.rsiRB);

        this.okButton.setOnClickListener(this);
        this.smaOptionLayout.setOnClickListener(this);
        this.emaOptionLayout.setOnClickListener(this);
        this.bollingerOptionLayout.setOnClickListener(this);

        this.volumeContainer.setOnClickListener(this);
        this.macdContainer.setOnClickListener(this);
        this.rsiContainer.setOnClickListener(this);

        this.volumeCheckBox.setOnClickListener(this);
        this.macdCheckBox.setOnClickListener(this);
        this.rsiCheckBox.setOnClickListener(this);

        itemLayoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Runs on first display and again on each return from ColorSelectionActivity, so every section
     * is rebuilt from IndicatorManager's current state.
     */
    @Override
    protected void onResume() {
        super.onResume();

        refreshSmaList();
        refreshEmaList();
        refreshBollingerList();

        updateBottomChartViews();
    }
}
