/*
 * Process-wide holder for a list of indicator configs and one bottom-chart config, persisted as
 * text in a private SharedPreferences file. loadFromSharedPref replaces both from storage, while
 * the two save methods write each part separately, so a caller must save whichever part it
 * changed. The public fields are shared mutable state with no locking.
 */
package com.github.mikephil.charting.indicator;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class IndicatorManager {
    public List<IndicatorConfig> indicatorConfigs = new ArrayList<>();
    public IndicatorConfig bottomChartConfig;

    private IndicatorManager() {
    }

    /**
     * The instance is built on the first getInstance call through class initialization, which the
     * JVM runs once.
     */
    private static class InstanceHolder {
        public static final IndicatorManager instance = new IndicatorManager();
    }

    public static IndicatorManager getInstance() {
        return InstanceHolder.instance;
    }

    public void loadFromSharedPref(Context ctx) {
        // Cleared first so a reload replaces rather than appends; a malformed stored entry throws
        // midway and leaves the list partly filled.
        indicatorConfigs.clear();

        SharedPreferences prefs = ctx.getSharedPreferences("com.solrera.internal.charting.indicators", Context.MODE_PRIVATE);

        String data = prefs.getString("indicatorConfigsData", "");

        if (!"".equals(data)) {
            String[] indicatorConfigs = data.split("<>");

            for (String config : indicatorConfigs) {
                IndicatorConfig indicatorConfig = new IndicatorConfig(config);

                this.indicatorConfigs.add(indicatorConfig);
            }
        }

        // Reset so a stored empty value leaves no earlier config behind.
        bottomChartConfig = null;
        data = prefs.getString("bottomChartConfigData", "");
        if (!"".equals(data)) {
            IndicatorConfig bottomConfig = new IndicatorConfig(data);

            this.bottomChartConfig = bottomConfig;
        }
    }

    public void saveBottomChartConfig(Context ctx) {
        SharedPreferences.Editor prefEditor = ctx.getSharedPreferences("com.solrera.internal.charting.indicators", Context.MODE_PRIVATE).edit();
        // null is stored as an empty string, which loading reads back as no config.
        prefEditor.putString("bottomChartConfigData", bottomChartConfig != null ? bottomChartConfig.toString() : "");
        prefEditor.apply();
    }

    public void saveIndicatorConfigs(Context ctx) {
        int count = 0;
        SharedPreferences.Editor prefEditor = ctx.getSharedPreferences("com.solrera.internal.charting.indicators", Context.MODE_PRIVATE).edit();
        StringBuilder builder = new StringBuilder();

        for (IndicatorConfig indicatorConfig : indicatorConfigs) {
            // Joined with "<>", which a single config's text form never contains, so loading can
            // split on it; an empty list saves "" and loads as none.
            if (count > 0) builder.append("<>");
            builder.append(indicatorConfig.toString());
            count++;
        }

        prefEditor.putString("indicatorConfigsData", builder.toString());
        prefEditor.apply();
    }
}
