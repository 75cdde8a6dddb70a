package com.veldefen.ui.chart.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.chart.cache.ThemeListener;
import app.chart.xml.SimpleChartContent;
import app.chart.xml.StudyChartParser;
import app.util.ColorUtils;

import com.veldefen.NDChartAPI;
import com.veldefen.common.NDChartTheme;
import com.veldefen.common.NDChartType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApplicationChartDatabaseTest {

    /**
     * Changing the theme loads the bundled chart database with that theme's XML: chart items, studies, Fibonacci
     * templates and the default chart come from the database, the plot defaults from the theme.
     */
    @Test
    public void changingTheThemeLoadsTheChartDatabaseWithItsDefaults() throws Exception {
        NDChartAPI api = NDChartAPI.getInstance();
        api.context = RuntimeEnvironment.getApplication(); // as init leaves it once the licence is checked
        final List<NDChartTheme> told = new ArrayList<>();
        api.addThemeListener(new ThemeListener() {
            @Override
            public void onThemeChanged(NDChartTheme theme) {
                told.add(theme);
            }
        });
        NDChartTheme light = new NDChartTheme();
        light.setName("light");
        api.changeTheme(light);

        assertSame(light, told.get(0));
        ApplicationChartDatabase db = api.getApplicationChartDatabase();
        assertEquals(NDChartType.LINE_CHART,
                db.getAvailableChartByType(NDChartType.LINE_CHART).getBinding().getChartType());
        assertNotNull(db.getAvailableHeikinAshiChart());
        assertNotNull(db.getAvailableRenkoChart());
        assertTrue(db.getAvailableStudy("RSI").getPlotCount() > 0);
        assertEquals(ColorUtils.parseArgb("2E7D32FF"), db.getDefaultCandleStickPlotParameters().getFillColor());
        assertEquals(5, db.getFiboLines().size());

        // The chart a currency opens with, parsed as the chart load does.
        String xml = db.getDefaultChartPerInstrumentType().findByAlias("currency").getText();
        SimpleChartContent chart = new StudyChartParser(null, null, db).parseChart(xml);
        assertEquals(86400, chart.getMainChartIndex());
        assertEquals(101, chart.getLineCount());
        assertEquals(NDChartType.CANDLE_STICK, chart.findFreeSeries().getBinding().getChartType());
        assertTrue(chart.isScrollToEnd());
    }
}
