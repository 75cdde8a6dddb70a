package com.veldefen.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the files the chart API reads: the API config XML, the chart database XML and one theme XML per theme.
 */
public abstract class NDChartFileHelper {

    private static NDChartFileHelperImpl instance;

    public static synchronized NDChartFileHelperImpl instance(Context context) {
        if (instance == null) {
            instance = new NDChartFileHelperImpl(context.getApplicationContext());
        }
        return instance;
    }

    public abstract InputStream openNDChartApiConfigStream() throws IOException;

    public abstract InputStream openChartDatabaseXmlStream() throws IOException;

    public abstract InputStream openThemeXmlStream(String themeName) throws IOException;
}
