/*
 * Full-screen chart for one symbol, fed over a socket. A ChartLandscapeController subclass
 * supplies the chart config and sends chart requests as command 66, carrying the symbol, range and
 * date bounds. Replies come back through handleResponse: code 18 announces how many rows to
 * expect, and code 19 carries the rows, possibly split into parts, which are joined before
 * reaching the controller. onResume shows loading and connects; onPause disconnects. Turning to
 * portrait closes the screen.
 */
package com.evrozo.osmanli.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.OrientationEventListener;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.helper.ChartConfig;
import com.solrera.internal.charting.ui.ChartLandscapeController;
import com.solrera.internal.mtxutil.FormatUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.listener.DeviceOrientationListener;
import com.evrozo.osmanli.realm.Symbol;
import com.evrozo.osmanli.realm.helper.RealmHelper;

import java.text.DecimalFormat;

import belmenex.com.dataservice.models.GraphicData;
import belmenex.com.dataservice.models.SocketData;
import belmenex.com.dataservice.socket.MTXSocketConnection;
import belmenex.com.dataservice.socket.MTXStreamConnectionListener;

public class FullScreenGraphicActivity extends BaseActivity implements MTXStreamConnectionListener {

    private String symbolName;
    private String colorName;

    /**
     * Reused across resumes when it is still connected; created anew in connectSocket otherwise.
     */
    private MTXSocketConnection socketConnection;
    private ChartLandscapeController chartController;

    private Symbol symbol;
    //region Chart
    private int expectedCount = 0;
    /**
     * Holds the parts of a code-19 series until their row count reaches expectedCount; it is null
     * between series and is reset by each code-18 reply.
     */
    private float[][] dataBuffer;
    //endregion Chart

    private Handler mHandler = new Handler();
    private OrientationEventListener orientationListener;

    /**
     * A socket that is still connected is not reopened: this activity becomes its listener again,
     * and handleConnect is called directly, so the controller is told it is ready just as after a
     * fresh connect.
     */
    private void connectSocket() {
        if (socketConnection != null && socketConnection.isConnected()) {
            socketConnection.setSocketListener(this);
            socketConnection.getSocketListener().handleConnect(socketConnection);
        } else {
            socketConnection = new MTXSocketConnection(this);
            socketConnection.connect();
        }
    }

    /**
     * Viop symbols format values with their own decimal count; all other symbols use the app-wide
     * stock fraction count. The chart color and fill follow the color name passed in, with green
     * as the fallback.
     */
    private ChartConfig buildChartConfig() {
        DecimalFormat df;
        if (symbol != null && symbol.isViop()) {
            df = FormatUtils.createDecimalFormatWithGrouping(
                    Integer.parseInt(symbol.getDecimal()), '.');
        } else {
            df = FormatUtils.createDecimalFormatWithGrouping(
                    DefaultApplication.appConfig.getStockFractionCount(), '.');
        }

        ChartConfig.Builder confBuilder = new ChartConfig.Builder();
        confBuilder.formatter(df);
        confBuilder.textSize(8);
        confBuilder.textColor(Color.BLACK);
        confBuilder.highlightColor(R.color.black);
        confBuilder.gridColor(Color.argb(100, 255, 255, 255));

        // colorName is compared against the app's color name strings, so it must be one of those
        // names or the green branch is taken.
        if (colorName.equals(getString(R.string.color_blue))) {
            confBuilder.chartColor(ContextCompat.getColor(this, R.color.style_bg_blue));
            confBuilder.fillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_blue));
        } else if (colorName.equals(getString(R.string.color_lavender))) {
            confBuilder.chartColor(ContextCompat.getColor(this, R.color.style_bg_lavender));
            confBuilder.fillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_lavender));

        } else {
            confBuilder.chartColor(ContextCompat.getColor(this, R.color.style_bg_green));
            confBuilder.fillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_green));
        }

        confBuilder.tradingViewAvailable(false);
        return confBuilder.createConfig();
    }

    /**
     * Exceptions from the controller are swallowed, so bad chart data leaves the chart as it was.
     */
    private void setChartData(float[][] dataList) {
        try {
            chartController.setLandscapeChartData(dataList);
        } catch (Exception ignored) {
        }
    }

    //	region MTXSocketConnection
    @Override
    public void handleConnect(MTXSocketConnection socketConnection) {
        // Called by the socket after connect, or directly by connectSocket on reuse; it signals
        // the controller that requests can now be sent.
        chartController.onServiceReady();
    }

    @Override
    public void handleConnectionError(MTXSocketConnection socketConnection, Exception exception) {

    }

    @Override
    public void handleMaxErrorCountReached(MTXSocketConnection sender) {

    }

    @Override
    public void handleResponse(int dataCode, SocketData socketData, MTXSocketConnection socketConnection) {
        // Code 19 carries chart rows. A part shorter than expectedCount is buffered, and the rows
        // reach the chart only when the joined length equals expectedCount exactly.
        if (dataCode == 19) {
            GraphicData graphicData = (GraphicData) socketData.getData();
            float[][] partData = graphicData.getData();
            // Example: with 500 expected and parts of 300 and 200, the first part is stored and
            // the second makes 500, which is rendered. A first part is never rendered on its own
            // here.
            if (partData.length < expectedCount) {
                if (dataBuffer == null) {
                    dataBuffer = partData;
                } else {
                    float[][] newDataBuffer = new float[dataBuffer.length + partData.length][];
                    System.arraycopy(dataBuffer, 0, newDataBuffer, 0, dataBuffer.length);
                    System.arraycopy(partData, 0, newDataBuffer, dataBuffer.length, partData.length);
                    dataBuffer = newDataBuffer;
                    if (dataBuffer.length == expectedCount) {
                        setChartData(dataBuffer);
                        dataBuffer = null;
                    }
                }
            } else {
                // A part at least as long as expectedCount is taken as the whole series; this
                // includes any part after a count of 0.
                setChartData(partData);
            }
        } else if (dataCode == 18) {
            // Code 18 starts a new series: it sets the expected row count and drops any leftover
            // parts.
            expectedCount = (int) socketData.getData();
            dataBuffer = null;
            // No rows will follow, so the loading state is ended here, posted to the UI thread.
            if (expectedCount == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chartController.stopLoading();
                    }
                });
            }
        }
    }

    @Override
    public void handleResponseError(int i, SocketData socketData, MTXSocketConnection socketConnection) {

    }

    @Override
    public void handleLog(String s) {

    }

    //	endregion MTXSocketConnection

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_full_screen_graphic, null, true);
        this.colorName = getIntent().getExtras().getString("COLOR");
        this.symbolName = getIntent().getExtras().getString("SYMBOL_NAME");
        orientationListener = new DeviceOrientationListener(this) {
            @Override
            protected void switchToLandscape() {
                // Do nothing
            }

            @Override
            protected void switchToPortrait() {
                orientationListener.disable();
                finish();
            }
        };
        // Looked up through the responder activity's Realm; it may be null, and buildChartConfig
        // then falls back to the stock fraction count.
        symbol = RealmHelper.getSembol(this.symbolName, DefaultApplication.instance.
                getFragmentResponderActivity().getRealmInstance());
        // Anonymous subclass that routes the controller's config and data requests to this
        // activity's socket and symbol.
        chartController = new ChartLandscapeController(this) {
            //region ChartController override methods
            @Override
            public ChartConfig createChartConfig() {
                return buildChartConfig();
            }

            @Override
            protected void requestChart(int chartRange, String fromDate, String toDate) {
                // Requests made while the socket is not connected are dropped.
                if (socketConnection != null && socketConnection.isConnected()) {
                    socketConnection.setConnectionContinuous(false);
                    String[] data = new String[]{symbolName, String.valueOf(chartRange), fromDate, toDate};
                    // Command 66 payload order: symbol name, range, from date, to date.
                    socketConnection.sendDataWithString(66, data);
                }
            }

            @Override
            protected String getStockCode() {
                return symbolName;
            }

            @Override
            public void onTradeViewButtonClicked() {

            }
            //endregion ChartController override methods

        };
        // Called after every override is in place, since the controller calls back into them.
        chartController.onCreate();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The socket only lives while the screen is visible, and onResume reconnects it.
        if (socketConnection != null && socketConnection.isConnected()) {
            socketConnection.disconnect();
        }
        if (orientationListener != null)
            orientationListener.disable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading is shown before connecting, so it covers the wait for handleConnect and the data
        // replies.
        chartController.showLoading();
        chartController.onResume();
        connectSocket();
        if (orientationListener != null)
            orientationListener.enable();
    }
}
