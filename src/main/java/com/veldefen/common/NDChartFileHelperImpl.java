/*
 * Opens chart files from the app's assets through the stored Context. Each call opens a new stream
 * that the caller must close. A missing asset makes AssetManager.open throw IOException.
 */
package com.veldefen.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the chart files from the app's assets, folder ndchart/.
 */
public class NDChartFileHelperImpl extends NDChartFileHelper {

    public static final String FOLDER = "ndchart/";

    private final Context context;

    public NDChartFileHelperImpl(Context context) {
        this.context = context;
    }

    @Override
    public InputStream openNDChartApiConfigStream() throws IOException {
        return context.getAssets().open(FOLDER + "ndchart_api_config.xml");
    }

    @Override
    public InputStream openChartDatabaseXmlStream() throws IOException {
        return context.getAssets().open(FOLDER + "chart_database.xml");
    }

    @Override
    public InputStream openThemeXmlStream(String themeName) throws IOException {
        // The theme name becomes part of the asset path, so a themeName of dark opens
        // ndchart/themes/dark.xml.
        return context.getAssets().open(FOLDER + "themes/" + themeName + ".xml");
    }
}
