package com.veldefen.common.config;

import com.veldefen.common.NDChartTheme;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chart themes by name, in document order, and the name of the default one.
 */
public class Themes {

    private final Map<String, NDChartTheme> themes = new LinkedHashMap<>();
    private String defaultThemeName;

    public void setDefaultThemeName(String defaultThemeName) {
        this.defaultThemeName = defaultThemeName;
    }

    public String getDefaultThemeName() {
        return defaultThemeName;
    }

    public void putTheme(NDChartTheme theme) {
        themes.put(theme.getName(), theme);
    }

    /**
     * Null when no default is named or no theme has that name.
     */
    public NDChartTheme getDefaultTheme() {
        return defaultThemeName == null ? null : themes.get(defaultThemeName);
    }

    public NDChartTheme getTheme(String name) {
        return themes.get(name);
    }

    public Map<String, NDChartTheme> getThemes() {
        return themes;
    }

    public int size() {
        return themes.size();
    }
}
