/*
 * Callback that receives the new NDChartTheme when the theme changes.
 */
package app.chart.cache;

import com.veldefen.common.NDChartTheme;

public interface ThemeListener {
    void onThemeChanged(NDChartTheme theme);
}
