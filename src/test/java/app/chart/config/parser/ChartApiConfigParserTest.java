/*
 * Tests NdChartApiConfigParser on the config file that NDChartFileHelper opens for the app, and on
 * inline XML that parse turns into a UTF-8 stream. The bundled file is checked for its themes,
 * default theme colours, hosts and instrument directories, and the theme file it names is opened.
 * The inline cases show that unknown elements are skipped with their children, that absent host
 * settings read -1, that a default naming no theme yields null, and that a theme lacking a colour
 * makes the parse throw IllegalArgumentException.
 */
package app.chart.config.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Color;


import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartTheme;
import com.veldefen.core.config.chart.xml.NdChartApiConfigParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Robolectric supplies a plain Application, which RuntimeEnvironment.getApplication hands to
 * NDChartFileHelper so it can open the bundled files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartApiConfigParserTest {

    private static NDChartApiConfig parse(String xml) throws Exception {
        // Encodes the XML as UTF-8 bytes so inline documents go through the same stream entry
        // point as the bundled file.
        return new NdChartApiConfigParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** The app's bundled API config, opened as the chart API opens it. */
    @Test
    public void readsTheBundledApiConfig() throws Exception {
        InputStream in = NDChartFileHelper.instance(RuntimeEnvironment.getApplication())
                .openNDChartApiConfigStream();
        NDChartApiConfig config = new NdChartApiConfigParser().parse(in);

        // AnalysesChartConfig is not imported, so it resolves to this test's own package; the
        // parser returns that subtype.
        assertTrue(config instanceof AnalysesChartConfig);
        assertEquals(2, config.getThemes().size());
        // The bundled config's default theme is the one named "dark", one of its two themes.
        NDChartTheme dark = config.getThemes().getDefaultTheme();
        assertEquals("dark", dark.getName());
        assertTrue(dark.isDarkTheme());
        // Colours are compared as Android ARGB ints, so the font colour read from the file equals
        // that hex value with a full alpha byte.
        assertEquals(Color.parseColor("#FFDDDDDD"), dark.getNormalFontColor());
        assertEquals(6, dark.getStudiesColors().size());
        assertEquals("https://chart.example/sws", config.getHosts().getHosts().get(0).getServer());
        // The bundled file gives qup as 0, unlike the -1 that an absent setting reads in the next
        // test.
        assertEquals(0, config.getHosts().getQup());
        assertEquals(1, config.getInstrumentDirectories().getSearchDirs().size());
        // Opening and closing the theme stream by the default theme's name fails the test if no
        // theme file matches that name.
        NDChartFileHelper.instance(RuntimeEnvironment.getApplication()).openThemeXmlStream(dark.getName()).close();
    }

    /** Tags the config does not know are skipped whole, children included; absent host settings stay -1. */
    @Test
    public void skipsUnknownElementsAndKeepsAbsentSettingsUnset() throws Exception {
        // The extra element and its inner child are unknown, so the parser skips them and still
        // reads the hosts and themes that follow.
        NDChartApiConfig config = parse("<NDChartAPIConfig><extra><inner a=\"1\"/></extra>"
                + "<hosts><host server=\"https://a.example/\"/><host server=\"https://b.example/\"/></hosts>"
                + "<themes default=\"none\"><theme name=\"t\" backgroundcolor=\"FFFFFF\" buttoncolor=\"000000\""
                + " crosshairtextcolor=\"000000\" crosshairbgcolor=\"FFFFFF\"/></themes></NDChartAPIConfig>");

        assertEquals(2, config.getHosts().getHosts().size());
        // Hosts keep document order, so the second host element is at index 1.
        assertEquals("https://b.example/", config.getHosts().getHosts().get(1).getServer());
        assertEquals(-1, config.getHosts().getQup());
        assertEquals(-1, config.getHosts().getDefaultConn());
        // The default "none" matches no theme name, so no default theme is set.
        assertNull(config.getThemes().getDefaultTheme());
        // The one theme is stored in a map and is the same object that getTheme returns for its
        // name "t".
        assertSame(config.getThemes().getTheme("t"), config.getThemes().getThemes().values().iterator().next());
        // Without an instrument directories element this part of the config stays null.
        assertNull(config.getInstrumentDirectories());
    }

    /** A theme without one of its required colours fails the whole config. */
    @Test
    public void themeWithoutRequiredColourFails() throws Exception {
        try {
            // Only backgroundcolor is given; the theme in the previous test, which parses, also
            // carries buttoncolor and both crosshair colours.
            parse("<NDChartAPIConfig><themes><theme name=\"t\" backgroundcolor=\"FFFFFF\"/></themes></NDChartAPIConfig>");
            // Reached only if parse returns, since the expected IllegalArgumentException must
            // leave parse unwrapped to be caught below.
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
