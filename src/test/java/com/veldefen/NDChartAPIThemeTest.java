package com.veldefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartTheme;
import com.veldefen.core.config.chart.xml.NdChartApiConfigParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Themes: past the licence check (init has set the context and the parsed API config), changing the theme loads
 * the chart database with that theme's XML and tells the theme listeners, as the chart views register.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NDChartAPIThemeTest {

    @Test
    public void changeThemeLoadsItsDatabaseAndTellsTheListeners() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NDChartAPI api = NDChartAPI.getInstance();
        api.context = context;
        try (InputStream in = NDChartFileHelper.instance(context).openNDChartApiConfigStream()) {
            api.chartApiConfig = new NdChartApiConfigParser().parse(in);
        }
        final List<NDChartTheme> heard = new ArrayList<>();
        api.addThemeListener(heard::add);

        api.changeTheme("light");

        assertEquals("light", api.getTheme().getName());
        assertEquals(1, heard.size());
        assertSame(api.getTheme(), heard.get(0));
        assertNotNull(api.getApplicationChartDatabase());
    }
}
