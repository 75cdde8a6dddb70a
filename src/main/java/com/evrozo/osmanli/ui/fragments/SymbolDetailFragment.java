/*
 * Shows a live detail table for one symbol and tracks whether that symbol has a news alarm. The
 * symbol and theme color come in through the arguments set by newInstance and are read back in
 * onCreate. onCreateView builds the themed table and an orientation listener once. Each onResume
 * clears the table and opens a new socket stream; handleConnect then subscribes the symbol, and
 * handleResponse passes updates to the main thread, where handleSocketData aligns the columns and
 * paints them. onPause disables the listener and disconnects both connections, and web responses
 * for the news alarm list, insert or delete update newsAlarmSymbols and the options menu.
 */
package com.evrozo.osmanli.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrera.internal.mtxutil.DialogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.listener.DeviceOrientationListener;
import com.evrozo.osmanli.ui.activity.LandscapeChartActivity;
import com.belmenex.mtxdetail.MtxDetailTableController;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.listener.MTXResponseListener;
import com.belmenex.mtxwebconnection.response.ResponseNewsAlarm;

import java.util.ArrayList;

import belmenex.com.dataservice.models.SocketData;
import belmenex.com.dataservice.models.SymbolRefUpdData;
import belmenex.com.dataservice.socket.MTXSocketConnection;

import org.jetbrains.annotations.NotNull;

public class SymbolDetailFragment extends BaseFragment implements MTXResponseListener ,View.OnClickListener {

    private String symbolName;
    /**
     * Used only when the fragment has no arguments; otherwise onCreate replaces it with the
     * "COLOR" argument, which setupDetailTable compares against the three theme color strings.
     */
    private String color = "GREEN";
    private MtxDetailTableController detailTable;
    /**
     * Local copy of the symbols that have a news alarm: replaced by a non-empty list response,
     * then changed in place when an insert or delete succeeds.
     */
    private ArrayList<String> newsAlarmSymbols = new ArrayList<>();
    private OrientationEventListener orientationListener;

    private void refreshNewsAlarmState(ArrayList<String> symbollist){
        for(String tempSymbol : symbollist){
            if(tempSymbol.equals(symbolName)){
                break;
            }
        }
        // The guard skips the menu refresh when the fragment is detached; invalidateOptionsMenu
        // makes the activity rebuild its menu from the current state.
        if(getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    /**
     * Drops any previous stream before creating a new one, so repeated resumes never leave two
     * live streams; connecting leads to handleConnect, which does the subscription.
     */
    private void reconnectStream() {
        if(connectionStream != null){
            connectionStream.disconnect();
        }
        connectionStream = new MTXSocketConnection(this);
        connectionStream.connect();
    }

    /**
     * Called only from onCreateView when the view is first inflated, so the table and orientation
     * listener exist once per fragment instance.
     */
    private void setupDetailTable(){
        detailTable = new MtxDetailTableController();
        LinearLayout llDetail = rootView.findViewById(R.id.llDetailListView);
        // Each theme branch sets the same background and three color fields; a color that matches
        // none of the three leaves the controller's own defaults but still gets rounded corners
        // and init.
        if(color.equals(getString(R.string.color_blue))){
            llDetail.setBackgroundResource(R.drawable.rectangle_draw_blue);
            detailTable.refreshColor = Color.parseColor("#496ed8");
            detailTable.textRefreshColor = getResources().getColor(R.color.detail_text_refresh_color);
            detailTable.textStdColor = getResources().getColor(R.color.detail_text_std_color);
        }else if(color.equals(getString(R.string.color_green))) {
            llDetail.setBackgroundResource(R.drawable.rectangle_draw_green);
            detailTable.refreshColor = Color.parseColor("#3d7973");
            detailTable.textRefreshColor = getResources().getColor(R.color.detail_text_refresh_color);
            detailTable.textStdColor = getResources().getColor(R.color.detail_text_std_color);
        }else if(color.equals(getString(R.string.color_lavender))) {
            llDetail.setBackgroundResource(R.drawable.rectangle_draw_lavender);
            detailTable.refreshColor = Color.parseColor("#704ca0");
            detailTable.textRefreshColor = getResources().getColor(R.color.detail_text_refresh_color);
            detailTable.textStdColor = getResources().getColor(R.color.detail_text_std_color);
        }
        detailTable.isRoundedCorner = true;
        detailTable.init(llDetail);

        orientationListener = new DeviceOrientationListener(getActivity()) {

            @Override
            protected void switchToLandscape() {
                if(getActivity() == null) return;

                // Opens the landscape chart only when the system auto-rotate setting is on (value
                // 1); with auto-rotate off, turning the device does nothing here.
                if(Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                    // Disabled before launching, so further orientation events do not start the
                    // activity again; onResume enables it once this fragment is back in front.
                    orientationListener.disable();

                    Intent intent = new Intent(getActivity(), LandscapeChartActivity.class);
                    intent.putExtra("COLOR", color);
                    intent.putExtra("SYMBOL_NAME", symbolName);
                    startActivity(intent);
                }

            }

            @Override
            protected void switchToPortrait() {

            }
        };
    }

    /**
     * Runs on the main thread, posted from handleResponse, because it changes the table's views.
     */
    private void handleSocketData(SocketData data){
        SymbolRefUpdData refUpdData = (SymbolRefUpdData)data.getData();
        String[] tempColValues;
        // Two or fewer values are painted as they arrive; longer rows are first reordered by
        // column id. The aligned array is written back into the update object so it matches what
        // the table receives.
        if(refUpdData.getColVal().length > 2){
            tempColValues = alignColumnValues(refUpdData.getColVal(), refUpdData.getColIds());
        }else{
            tempColValues = refUpdData.getColVal();
        }
        refUpdData.setColVal(tempColValues);

        detailTable.incomingUpdateRefresh(refUpdData.getInfo(), tempColValues, refUpdData.isUpdate(), refUpdData.getColumCountWillPaint());
    }

    /**
     * Puts each value at the position named by its column id. Example: values ["a","b","c"] with
     * ids [2,0,1]: slot 0 finds id 0 at position 1 and gets "b", slot 1 gets "c", slot 2 gets "a",
     * giving ["b","c","a"]. If there are fewer ids than values, the slots past the id count stay
     * null.
     */
    private static String[] alignColumnValues(String[] symbolColDatas, int[] symbolColIds){
        String[] alignedColDatas = new String[symbolColDatas.length];

        for (int index = 0; index < symbolColIds.length; index++) {
            // stays at symbolColIds.length when the id is missing, so the lookup below falls back to ""
            int symbolColId;
            for (symbolColId = 0; symbolColId < symbolColIds.length; symbolColId++) {
                if (symbolColIds[symbolColId] == index) {
                    break;
                }
            }
            try{
                alignedColDatas[index] = symbolColDatas[symbolColId];
            }catch(Exception e){
                alignedColDatas[index] = "";
            }
        }

        return alignedColDatas;
    }

    public SymbolDetailFragment() {
    }

    /**
     * The argument keys written here must match the ones onCreate reads back.
     */
    public static SymbolDetailFragment newInstance(String symbolName, String fragmentColor) {
        SymbolDetailFragment fragment = new SymbolDetailFragment();
        Bundle args = new Bundle();
        args.putString("symbol_name_param", symbolName);
        args.putString("COLOR", fragmentColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleConnect(MTXSocketConnection socketConnection) {
        // Ignores connect events from any other connection. The table is cleared before the symbol
        // is sent on packet type 58, so rows from an earlier session are not mixed with the new
        // feed.
        if(socketConnection.equals(connectionStream)) {
            detailTable.clearData();
            connectionStream.sendDataWithString(58, new String[]{symbolName});
        }
    }

    @Override
    public void handleConnectionError(MTXSocketConnection socketConnection, Exception ex) {

    }

    @Override
    public void handleResponse(int packetType, SocketData socketData, MTXSocketConnection socketConnection) {
        super.handleResponse(packetType, socketData, socketConnection);

        // Only packet types 1 and 2 carry table rows. Posting to the main looper keeps every
        // detailTable change on the UI thread, whichever thread delivers the packet.
        if(packetType == 2 || packetType == 1){
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(()->handleSocketData(socketData));
        }
    }

    @Override
    public void handleResponseError(int packetType, SocketData sData, MTXSocketConnection socketConnection) {

    }

    @Override
    public void handleMaxErrorCountReached(MTXSocketConnection socketConnection) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            symbolName = getArguments().getString("symbol_name_param");
            color = getArguments().getString("COLOR");
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if(rootView != null){
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_detail, container, false);
        setupDetailTable();

        return rootView;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onMTXConnectionResponse(MTXRequestType type, Object responseObject) {
        // Returns before stopProgress if the fragment is detached, because every branch below
        // needs the activity.
        if(getActivity() == null) return;
        stopProgress();

        if(type == MTXRequestType.NEWS_ALARM_LIST){
            ResponseNewsAlarm reponse = (ResponseNewsAlarm)responseObject;
            // An empty or missing list keeps the previous newsAlarmSymbols and only refreshes the
            // menu.
            if(reponse.newsAlarmList != null && reponse.newsAlarmList.size() > 0){
                newsAlarmSymbols = reponse.newsAlarmList;
                refreshNewsAlarmState(newsAlarmSymbols);
            }else{
                getActivity().invalidateOptionsMenu();
            }
        }else if (type == MTXRequestType.NEWS_ALARM_DELETE || type == MTXRequestType.NEWS_ALARM_INSERT){
            ResponseNewsAlarm alarmResponse = (ResponseNewsAlarm)responseObject;
            // A failed insert or delete changes nothing apart from stopping the progress
            // indicator.
            if(alarmResponse.isSuccessfull){
                getActivity().invalidateOptionsMenu();

                if(type == MTXRequestType.NEWS_ALARM_DELETE){
                    newsAlarmSymbols.remove(symbolName);
                    DialogUtils.createInfoDialog(getActivity(), getString(R.string.str_newsalarm_removed_msg_format, symbolName)).show();
                }else{
                    newsAlarmSymbols.add(symbolName);
                    DialogUtils.createInfoDialog(getActivity(), getString(R.string.str_newsalarm_added_msg_format, symbolName)).show();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disabling here stops a landscape launch from a fragment that is not in front; both
        // connections are closed so no updates arrive while it is paused.
        if(orientationListener != null)
            orientationListener.disable();

        if(connectionStream != null){
            connectionStream.disconnect();
        }

        if(socketConnection != null){
            socketConnection.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(orientationListener != null)
            orientationListener.enable();

        // Null only if resume comes before the view is built; clearing prevents stale rows from
        // showing until the new stream subscribes.
        if(detailTable != null) {
            detailTable.clearData();
        }

        // The title comes from the symbol argument, and the stream is reopened on every resume to
        // match the disconnect in onPause.
        DefaultApplication.instance.getFragmentResponderActivity().setPageTitle(symbolName);
        reconnectStream();
    }
}
