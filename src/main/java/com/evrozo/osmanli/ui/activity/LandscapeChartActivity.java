/*
 * Shows a full-screen chart for one symbol, read from the intent, and closes itself when the
 * screen is in portrait, both at creation and on later configuration changes. An injected chart
 * controller drives the chart: it receives the symbol and this activity as its listener, hands
 * back a chart view to place in the container, toggles the progress overlay, and asks for
 * monitoring to start or stop. The activity owns a socket connection that is opened or reused on
 * every resume. Starting and stopping monitoring send operation codes on that socket, and
 * responses with operation 1 or 2 are passed to the controller as monitoring data.
 */
package com.evrozo.osmanli.ui.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.ui.dialogs.DialogHelpers;
import com.evrozo.osmanli.ui.ndchart.MtxNDChartController;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.belmenex.dumrul.rest.models.exception.ServerException;
import com.veldefen.common.NDChartView;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import belmenex.com.dataservice.models.SocketData;
import belmenex.com.dataservice.socket.MTXSocketConnection;
import belmenex.com.dataservice.socket.MTXStreamConnectionListener;

public class LandscapeChartActivity extends BaseActivity implements MTXStreamConnectionListener,
        MtxNDChartController.Listener {
    private String colorName;
    private String symbolName;
    private ViewGroup chartContainer;
    private View progressFrame;
    private MTXSocketConnection socket;
    private Activity hostActivity;
    @Inject
    MtxNDChartController mtxNdChartController;

    private void hideProgress() {
        progressFrame.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressFrame.setVisibility(View.VISIBLE);
    }

    private void showErrorDialog(Throwable error) {
        // A ServerException gets one fixed message and any other Throwable gets a generic one; the
        // dialog is tinted with colorName, which is null if the intent had no extras.
        String errorMsg = error instanceof ServerException ? "Sembole ait grafik datası bulunamadı." : "Bilinmeyen bir hata oluştu, lütfen tekrar deneyiniz.";
        DialogHelpers.showInfoDialog(this, getString(R.string.error_header_str), errorMsg, getString(R.string.ok), colorName);
    }

    private void stopSocketUpdates() {
        // Operation 62 with no arguments is sent only over a live connection; a null or
        // disconnected socket means nothing is sent.
        if (socket != null && socket.isConnected()) {
            socket.sendDataWithString(62, null);
        }
    }

    private void connectSocket() {
        // A missing or dropped socket is replaced by a new one with this activity as listener. A
        // live socket is pointed back at this activity and its handleConnect is called directly,
        // so the listener is notified as if it had just connected.
        if (socket == null || !socket.isConnected()) {
            socket = new MTXSocketConnection(this);
            socket.connect();
        } else {
            socket.setSocketListener(this);
            socket.getSocketListener().handleConnect(socket);
        }
    }

    @Override
    public void addChartView(NDChartView view) {
        // Only one chart view is kept, so any earlier child is removed before the new one is
        // added.
        if (chartContainer.getChildCount() > 0)
            chartContainer.removeAllViews();
        chartContainer.addView(view);
    }

    @Override
    public Activity getParentActivity() {
        return hostActivity;
    }

    @Override
    public void hideLoading() {
        // runOnUiThread lets the controller call this from any thread, because visibility changes
        // must run on the UI thread.
        runOnUiThread(() -> hideProgress());
    }

    @Override
    public void showChartLoadError(Throwable error) {
        showErrorDialog(error);
    }

    @Override
    public void showLoading() {
        runOnUiThread(() -> showProgress());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, and mtxNdChartController must be set before
        // initParameters is called at the end of this method.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landscape_chart_activity);
        if (getIntent() != null && getIntent().getExtras() != null) {
            colorName = getIntent().getExtras().getString("COLOR");
            symbolName = getIntent().getExtras().getString("SYMBOL_NAME");
        }
        changeStatusBarColor(DialogHelpers.getColorIDFromString(this, colorName));
        hostActivity = this;
        // When the activity is started in portrait it finishes at once and skips the view lookups
        // and controller setup, so chartContainer and progressFrame stay null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
            return;
        }
        chartContainer = findViewById(R.id.landscapeChart_frameLayout);
        progressFrame = findViewById(R.id.progressFrame);
        // symbolName is null here if the intent carried no extras.
        mtxNdChartController.initParameters(symbolName, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            finish();
    }

    @Override
    protected void onDestroy() {
        // Once this is cleared, getParentActivity returns null to the controller.
        hostActivity = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The overlay is hidden and the controller paused before super.onPause runs.
        hideLoading();
        mtxNdChartController.paused();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setFirebasePageTitle(FirebaseEnums.NdChart.getEventName());
        // The socket is connected or reused before the controller resumes, so the socket exists by
        // the time the controller acts.
        connectSocket();
        mtxNdChartController.resumed();
    }

    @Override
    public void handleConnect(MTXSocketConnection socketConnection) {
    }

    @Override
    public void handleResponse(int operation, SocketData data, MTXSocketConnection socketConnection) {
        // Operations 1 and 2 are both treated as monitoring data; every other operation is
        // ignored.
        switch (operation) {
            case 1:
            case 2:
                mtxNdChartController.handleMonitoringData(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleConnectionError(MTXSocketConnection socketConnection, Exception e) {
    }

    @Override
    public void handleResponseError(int operation, SocketData errorData, MTXSocketConnection socketConnection) {
    }

    @Override
    public void handleMaxErrorCountReached(MTXSocketConnection socketConnection) {
    }

    @Override
    public void handleLog(String log) {
    }

    public void requestSymbolUpdateData() {
        if (socket != null && socket.isConnected()) {
            // Sends operation 55 with the arguments "1" and the current symbol; it does nothing
            // without a live connection.
            socket.sendDataWithString(55, new String[]{"1", symbolName});
        }
    }

    @Override
    public void startMonitoring() {
        requestSymbolUpdateData();
    }

    @Override
    public void stopMonitoring() {
        stopSocketUpdates();
    }
}
