/*
 * Robolectric test of the toolbar's chart-type picker. The ChartTypeHost reports candlesticks as
 * selected, records each requested type and completes its callback at once with the type's
 * ordinal. Clicking the chart-type button must show the controller's popup menu. Clicking the
 * line-chart item must pass LINE_CHART to the host exactly once, and the menu must be closed
 * afterwards.
 */
package com.veldefen.ui.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chart.plot.ChartView;
import app.chart.series.CandleStickSeries;
import app.chart.study.AppConfig2;
import app.chart.study.ChartTypeHost;
import app.menu.popup.ListPopupMenu;
import app.menu.popup.MenuItem2;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartTheme;
import com.veldefen.common.NDChartType;
import com.veldefen.core.config.chart.xml.NdChartApiConfigParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chart type: the toolbar's chart-type button opens the list of types; the picked type goes to the chart's
 * controller, and the list closes once the chart has it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToolBarChartTypeTest {

    @Test
    public void thePickedTypeGoesToTheController() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NDChartTheme theme;
        try (InputStream in = NDChartFileHelper.instance(activity).openNDChartApiConfigStream()) {
            theme = new NdChartApiConfigParser().parse(in).getThemes().getDefaultTheme();
        }
        ChartView.setTheme(theme);
        AppConfig2.configure(activity);
        ToolBarChart toolbar = (ToolBarChart) LayoutInflater.from(activity).inflate(R.layout.tool_bar_chart, null);
        // Attaches the toolbar to the activity's window before its menu is shown.
        activity.setContentView(toolbar);
        toolbar.applyTheme(theme);
        final List<NDChartType> asked = new ArrayList<>();
        toolbar.initChartTypeMenu(new ChartTypeHost() {
            @Override
            public Class<?> getSelectedChartPlotClass() {
                // Reports candlesticks as the current plot, so the line chart picked below differs
                // from it.
                return CandleStickSeries.class;
            }

            @Override
            public void onChangeInstrumentChartType(NDChartType chartType, ChartTypeCallback callback) {
                asked.add(chartType);
                // The callback completes synchronously inside the click, so the menu's closing can
                // be checked right after it.
                callback.onCompleted(null, chartType.ordinal());
            }
        });

        toolbar.chartTypeButton.performClick();
        ListPopupMenu menu = toolbar.chartTypeController.popupMenu;
        assertTrue(menu.isShowing());
        // itemFor returns null when no item carries LINE_CHART, and the click then throws.
        itemFor(menu.getContentView(), NDChartType.LINE_CHART).performClick();

        assertEquals(Collections.singletonList(NDChartType.LINE_CHART), asked);
        assertFalse(menu.isShowing());
    }

    /**
     * Depth-first, pre-order search for a view whose tag is a MenuItem2 whose data is the given
     * type. It returns the first match in child index order, or null if there is none. The
     * comparison is by identity, which holds for enum constants.
     */
    private static View itemFor(View view, NDChartType type) {
        if (view.getTag() instanceof MenuItem2 && ((MenuItem2) view.getTag()).getData() == type) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = itemFor(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
