/*
 * Keeps one XML string per symbol in a private SharedPreferences file, with the symbol itself as
 * the key.
 */
package com.evrozo.osmanli.ui.ndchart;

import android.content.Context;
import android.content.SharedPreferences;

public class ChartPreferences {
    private final SharedPreferences preferences;

    public ChartPreferences(Context context) {
        preferences = context.getSharedPreferences("chart_preferences", Context.MODE_PRIVATE);
    }

    public String loadChartXML(String symbolName) {
        // Returns null when nothing has been saved for this symbol yet.
        return preferences.getString(symbolName, null);
    }

    public void saveChartXML(String symbolName, String xmlString) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(symbolName, xmlString);
        // apply() queues the write and returns at once, so a save does not block the calling
        // thread.
        editor.apply();
    }
}
