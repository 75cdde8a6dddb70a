package app.chart.plot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Rect;

import app.chart.study.AppConfig2;

import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartTheme;
import com.veldefen.common.NDChartTitleVisibility;
import com.veldefen.core.config.chart.xml.NdChartApiConfigParser;

import java.io.InputStream;

import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartViewTest {

    /**
     * The chart's renderer as NDChartView sets it up: the bundled default theme colours it, and the
     * margins leave 32 dp below for the time labels and two touch areas right for the price scale.
     */
    @Test
    public void themesTheRendererAndLeavesRoomForTheScales() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig2.configure(app);
        InputStream in = NDChartFileHelper.instance(app).openNDChartApiConfigStream();
        NDChartTheme dark = new NdChartApiConfigParser().parse(in).getThemes().getDefaultTheme();
        NDChartTitleVisibility titles = new NDChartTitleVisibility(NDChartTitleVisibility.MAIN_CHART_TITLE);

        XYMultipleSeriesRenderer renderer = ChartView.applyTheme(null, 60, dark, titles, new Rect(1, 2, 3, 4),
                new Rect(5, 6, 7, 8), 1f);

        assertEquals(dark.getEvenColor(), renderer.getBackgroundColor());
        assertEquals(dark.getNormalFontColor(), renderer.c());
        assertEquals(dark.getTimeFontColor(), renderer.h_2());
        assertSame(titles, renderer.a_28());
        // {top, left, bottom, right}: the margins plus the insets' left and right
        assertArrayEquals(new int[] { 2, 5 + 1, (int) (AppConfig2.density * 32f) + 4, (int) (renderer.touchArea * 2f) + 7 + 3 },
                renderer.getMargins());
    }
}
