/*
 * Reads the chart library's configuration on a background thread. The file helper opens the
 * configuration stream, NdChartApiConfigParser turns the XML into an NDChartApiConfig, and the
 * stream is then closed. The class is abstract, so callers create an anonymous subclass to receive
 * the result or the exception, as the controller's startLoadingConfig does.
 */
package com.evrozo.osmanli.ui.ndchart;

import android.content.Context;

import androidx.annotation.NonNull;

import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.core.config.chart.xml.NdChartApiConfigParser;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.task.AbstractAsyncTask;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds the context only to reach the file helper.
 */
public abstract class LoadInitialConfigurationDataTask extends AbstractAsyncTask<Void, NDChartApiConfig> {
    private final Context context;

    public LoadInitialConfigurationDataTask(Context context) {
        this.context = context;
    }

    @Override
    public NDChartApiConfig executeInBackground(CheckThread checkThread) throws Exception {
        return loadConfiguration();
    }

    @NonNull
    private NDChartApiConfig loadConfiguration() throws IOException, XmlPullParserException {
        final NDChartFileHelper chartFileHelper = NDChartFileHelper.instance(context);
        final InputStream ndChartApiConfigStream = chartFileHelper.openNDChartApiConfigStream();
        try {
            final NdChartApiConfigParser parser = new NdChartApiConfigParser();
            return parser.parse(ndChartApiConfigStream);
        } finally {
            // Closing in finally releases the stream even when parsing throws; the IOException or
            // XmlPullParserException still reaches the task as its failure.
            ndChartApiConfigStream.close();
        }
    }

    @NonNull
    @Override
    public final String getExceptionMessageToLog() {
        // Declared final so subclasses keep this message.
        return "Exception while loading the initial configuration data.";
    }

}
