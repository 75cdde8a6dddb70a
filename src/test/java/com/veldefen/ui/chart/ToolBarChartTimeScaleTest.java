/*
 * Robolectric test of the toolbar's time-scale picker. The toolbar gets a TimeScaleControl that
 * offers 300, 3600 and 86400 seconds, with 300 selected. Clicking the label must show the
 * controller's popup menu. Clicking the 3600 item must then reach onChangeTimeScale exactly once
 * and set the label to that scale's short name. itemFor finds that item in the popup's view tree.
 */
package com.veldefen.ui.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chart.plot.ChartView;
import app.chart.study.AppConfig2;
import app.chart.study.TimeScaleControl;
import app.chart.study.TimeScaleSelector;
import app.menu.popup.ClickableMenuItem;
import app.menu.popup.ListPopupMenu;
import app.usage.Usage;
import app.usage.UsageList;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartTheme;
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
 * Time scale: the toolbar's time-scale label opens the chart's time scales; the picked one goes to the chart's
 * controller and the label then names it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToolBarChartTimeScaleTest {

    @Test
    public void thePickedTimeScaleGoesToTheControllerAndTheLabel() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NDChartTheme theme;
        try (InputStream in = NDChartFileHelper.instance(activity).openNDChartApiConfigStream()) {
            theme = new NdChartApiConfigParser().parse(in).getThemes().getDefaultTheme();
        }
        ChartView.setTheme(theme);
        AppConfig2.configure(activity);
        ToolBarChart toolbar = (ToolBarChart) LayoutInflater.from(activity).inflate(R.layout.tool_bar_chart, null);
        // Attaches the toolbar to the activity's window before the popup is shown from its label.
        activity.setContentView(toolbar);
        toolbar.applyTheme(theme);
        // Records every period the toolbar passes to the control; the test expects exactly one.
        final List<Integer> asked = new ArrayList<>();
        toolbar.initTimeScale(new UsageList(), new TimeScaleControl() {
            @Override
            public long[] getAvailableTimeScales() {
                return new long[] {300, 3600, 86400};
            }

            @Override
            public void onChangeTimeScale(int period) {
                asked.add(period);
            }

            @Override
            public Integer getSelectedChartTimeScale() {
                // Reports 300 as the current scale, so picking 3600 below is a change from it.
                return 300;
            }
        });

        toolbar.timeScaleText.performClick();
        ListPopupMenu menu = toolbar.timeScaleController.popupMenu;
        assertTrue(menu.isShowing());
        // If no item matches, itemFor returns null and this click throws, which fails the test.
        itemFor(menu.getContentView(), 3600).performClick();

        assertEquals(Collections.singletonList(3600), asked);
        assertEquals(TimeScaleSelector.shortTimeScaleName(3600), toolbar.timeScaleText.getText().toString());
    }

    /**
     * Depth-first, pre-order search from view for a view whose tag is a ClickableMenuItem wrapping
     * a Usage with the given id. The first match wins, and null means none was found. Searching
     * for 3600 matches only an item whose Usage id is 3600.
     */
    private static View itemFor(View view, int seconds) {
        if (view.getTag() instanceof ClickableMenuItem && ((ClickableMenuItem<?>) view.getTag()).item instanceof Usage
                && ((Usage) ((ClickableMenuItem<?>) view.getTag()).item).getId() == seconds) {
            return view;
        }
        // Children are searched in index order, each subtree fully before the next.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = itemFor(((ViewGroup) view).getChildAt(i), seconds);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
