/*
 * Lists the symbols that have a news alarm and lets the user delete one or add one. onResume
 * builds a fresh adapter, loads deviceInfo and requests the list. sendNewsAlarmQuery builds every
 * alarm request from the stored user and app info plus deviceInfo, and shows a progress indicator.
 * onMTXConnectionResponse stops that indicator and either fills the adapter or removes the symbol
 * whose delete was confirmed. Each row's arrow toggles a collapsible delete area, and at most one
 * area is tracked as open at a time. deviceInfo must be loaded before any query is sent.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrera.internal.mtxutil.DialogUtils;
import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.Util;
import com.evrozo.osmanli.realm.AppInfo;
import com.evrozo.osmanli.realm.DeviceInfo;
import com.evrozo.osmanli.realm.UserInfo;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.listener.MTXResponseListener;
import com.belmenex.mtxwebconnection.otomation.MTXWebConnection;
import com.belmenex.mtxwebconnection.request.QueryBuilderNewsAlarm;
import com.belmenex.mtxwebconnection.response.ResponseNewsAlarm;

import java.util.ArrayList;

public class MtxNewsAlertListFragment extends BaseFragment implements MTXResponseListener, View.OnClickListener {
    private View alarmRootView;
    private DeviceInfo deviceInfo;
    /**
     * This is the same list object that the adapter holds after setData, so a removal through the
     * adapter also shrinks this list and lowers the limit count in onClick.
     */
    private ArrayList<String> alarmList;
    private NewsAlarmListAdapter alarmAdapter;
    ListView alarmListView;
    TextView okButton;
    private String colorName = "GREEN";
    /**
     * Set when a delete is tapped and read when the delete response arrives; a second tap before
     * that response overwrites it.
     */
    private String selectedSymbol = "";

    /**
     * Used for both listing and deleting alarms; only the request type and symbol differ, and the
     * list request passes an empty symbol. The progress shown here is stopped in
     * onMTXConnectionResponse.
     */
    private void sendNewsAlarmQuery(String aSymbolName, MTXRequestType aNewsAlarmType) {
        showProgress(colorName);

        UserInfo userInfo = RealmHelper.getUserInfo(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
        AppInfo appInfo = RealmHelper.getAppInfo(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
        QueryBuilderNewsAlarm alarmQueryBuilder = new QueryBuilderNewsAlarm(aNewsAlarmType.getValue(), userInfo.getMatriksId());
        alarmQueryBuilder.setUrl("https://www.alerts.data-provider.example/Services/ReminderHaber/Process.aspx");
        alarmQueryBuilder.setSymbolName(aSymbolName);
        alarmQueryBuilder.setCd2mCompanyCode("SAMPLEBROKER");
        alarmQueryBuilder.setPhoneCode(deviceInfo.getDeviceId());
        // Stays an empty string when no push token is stored, so the builder never receives null.
        String token = "";
        if (appInfo.getGooglePushToken() != null) {
            token = appInfo.getGooglePushToken();
        }

        alarmQueryBuilder.setDeviceIdGOOGLE(token);


        // the push token itself is not written to the log
        LogUtils.i("MtxNewsAlertListFragment : executeNewsAlarmQuery :  setPhoneCode : " + deviceInfo.getDeviceId() + " setDeviceIdGOOGLE :" + (token.isEmpty() ? "" : "***"));


        MTXWebConnection connection = new MTXWebConnection();
        connection.makeRequest(this, alarmQueryBuilder);
    }

    /**
     * The color is stored under "COLOR", which onCreate reads back.
     */
    public static MtxNewsAlertListFragment newInstace(String anarrCurrentRecentLabel) {
        MtxNewsAlertListFragment mtxNewsAlertListFragment = new MtxNewsAlertListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("COLOR", anarrCurrentRecentLabel);
        mtxNewsAlertListFragment.setArguments(arguments);
        return mtxNewsAlertListFragment;
    }

    @Override
    public void onClick(View aView) {
        if (aView.getId() == R.id.ivAddSymbol) {
            if (DefaultApplication.instance.getFragmentResponderActivity().checkPlayServices()) {
                // A size above 9 blocks adding, so at most 10 alarms are allowed. With 10 listed
                // the warning dialog shows; with 9, or before any list has arrived (null), the
                // symbol picker opens.
                if (alarmList != null && alarmList.size() > 9) {
                    DialogUtils.createDialog(getActivity(), getString(R.string.str_warning),
                                    getString(R.string.str_maximum_news_alert),
                                    getString(R.string.dialog_ok))
                            .show();
                } else {
                    // Opens the symbol picker in NEWS_ADD mode and passes colorName on.
                    SymbolMarketFragment msrr = SymbolMarketFragment.newInstance(SymbolMarketFragment.NEWS_ADD, 0, false, 2, colorName);
                    DefaultApplication.instance.getFragmentResponderActivity().replaceFragment(msrr);
                }
            }
        } else if (aView.getId() == R.id.tvOk) {
            DefaultApplication.instance.getFragmentResponderActivity().goBack(1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the bundle lacks "COLOR", colorName becomes null and onCreateView's equals call
        // fails.
        if (getArguments() != null) {
            this.colorName = getArguments().getString("COLOR");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.alarmRootView = layoutInflater.inflate(R.layout.fragment_news_alarm, viewGroup, false);
        DefaultApplication.instance.getFragmentResponderActivity().setPageTitle(getString(R.string.str_news_alert));
        RelativeLayout header = alarmRootView.findViewById(R.id.toolbar);
        alarmListView = alarmRootView.findViewById(R.id.genericListLV);
        ImageView addAlarm = alarmRootView.findViewById(R.id.ivAddSymbol);
        addAlarm.setOnClickListener(this);
        LinearLayout listLayout = alarmRootView.findViewById(R.id.llGeneric);
        okButton = alarmRootView.findViewById(R.id.tvOk);
        okButton.setOnClickListener(this);
        setHasOptionsMenu(true);

        // Colors other than the blue and green strings leave the layout's own header and list
        // backgrounds.
        if (colorName.equals(getString(R.string.color_blue))) {
            header.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_blue));
            listLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);

        } else if (colorName.equals(getString(R.string.color_green))) {
            header.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.style_bg_green));
            listLayout.setBackgroundResource(R.drawable.rectangle_draw_green);

        }

        return this.alarmRootView;
    }

    @Override
    public void onMTXConnectionResponse(MTXRequestType aRequestType, Object aQueryBuilder) {
        // Called first for every response type, so the progress from sendNewsAlarmQuery is always
        // dismissed.
        stopProgress();
        if (aRequestType == MTXRequestType.NEWS_ALARM_LIST) {

            ResponseNewsAlarm response = (ResponseNewsAlarm) aQueryBuilder;

            // A null or empty list shows a toast instead. The adapter then keeps no rows, and
            // alarmList keeps any earlier value.
            if (response.newsAlarmList != null && response.newsAlarmList.size() > 0) {

                LogUtils.i("MtxNewsAlertListFragment : onMTXConnectionResponse :  response : " + aQueryBuilder + " NEWS_ALARM_LIST :" + response.newsAlarmList.size() + " connResponseData :" + response.getResponseResult().getConnResponseData());
                alarmList = response.newsAlarmList;
                alarmAdapter.setData(alarmList);

            } else {

                LogUtils.i("MtxNewsAlertListFragment : onMTXConnectionResponse :  response : " + aQueryBuilder + " Kurulu alarmınız bulunmamaktadir :");

                // getString and Toast need an attached activity; failures while detached are
                // swallowed.
                try {
                    Toast.makeText(getActivity(), getString(R.string.str_no_news_alarm), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }
        } else if (aRequestType == MTXRequestType.NEWS_ALARM_DELETE) {

            ResponseNewsAlarm response = (ResponseNewsAlarm) aQueryBuilder;

            // Removal happens only on success, using the symbol stored at tap time; a failed
            // delete shows nothing.
            if (response.isSuccessfull) {
                alarmAdapter.removeData(selectedSymbol);
                DialogUtils.createInfoDialog(getActivity(), getString(R.string.str_newsalarm_removed_msg_format, selectedSymbol))
                        .show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh adapter has a null list and so shows no rows until the list response arrives.
        alarmAdapter = new NewsAlarmListAdapter();
        alarmListView.setAdapter(alarmAdapter);
        deviceInfo = RealmHelper.getDeviceInfo(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), getActivity());
        sendNewsAlarmQuery("", MTXRequestType.NEWS_ALARM_LIST);
    }


    /**
     * Holds the alarm list by reference and remembers the one row whose delete area is open.
     */
    public class NewsAlarmListAdapter extends BaseAdapter {
        /**
         * getActivity is read once at construction, so the adapter must be created while the
         * fragment is attached.
         */
        private final LayoutInflater inflater = getActivity().getLayoutInflater();
        private ArrayList<String> alarms;

        /**
         * expandedDeleteLayout and expandedArrow hold the last opened row, so that opening another
         * row can close it.
         */
        RelativeLayout expandedDeleteLayout;
        ImageView expandedArrow;

        public int getCount() {
            return alarms == null ? 0 : alarms.size();
        }

        public String getItem(int aPos) {
            return alarms.get(aPos);
        }

        public long getItemId(int aPos) {
            return aPos;
        }


        public View getView(final int position, View aConvertView, ViewGroup aParent) {
            // Each call inflates a new row and ignores aConvertView, so every row starts collapsed
            // and is tagged "state_collapsed".
            View view = inflater.inflate(R.layout.row_news_alert_listview, aParent, false);
            TextView label = view.findViewById(R.id.tvNewsAlertSymbolName);
            label.setText(getItem(position));

            final RelativeLayout deleteLayout = view.findViewById(R.id.rlNewsAlarmDelete);
            Util.collapseHorizontal(deleteLayout);
            deleteLayout.setTag("state_collapsed");

            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the request so the delete response knows which symbol to
                    // remove.
                    selectedSymbol = getItem(position);
                    sendNewsAlarmQuery(getItem(position), MTXRequestType.NEWS_ALARM_DELETE);
                }
            });

            final ImageView arrow = view.findViewById(R.id.imgNewsAlertRowShowDelete);
            arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tag string records each row's state. Expanding also rotates this arrow
                    // from 0 to 90 degrees over 500 ms.
                    if (deleteLayout.getTag().equals("state_collapsed")) {
                        //daha önce açık ise kapatıyoruz.
                        if (expandedDeleteLayout != null) {
                            Util.collapseHorizontal(expandedDeleteLayout);
                            expandedDeleteLayout.setTag("state_collapsed");
                        }

                        //eğer açık deleteButonu var ise oku varsayılan haline geri alıyoruz.
                        if (expandedArrow != null) {
                            Util.rotateView(expandedArrow, 90, 0, 500);
                        }
                        deleteLayout.setTag("state_expanded");
                        Util.expandHorizontal(deleteLayout);
                        Util.rotateView(arrow, 0, 90, 500);
                        // This row becomes the one that the next expansion elsewhere will
                        // collapse.
                        expandedArrow = arrow;
                        expandedDeleteLayout = deleteLayout;

                    } else {

                        // A second tap on the same arrow closes the area and turns the arrow back
                        // from 90 to 0.
                        Util.collapseHorizontal(deleteLayout);
                        deleteLayout.setTag("state_collapsed");
                        Util.rotateView(arrow, 90, 0, 500);

                    }

                }
            });


            return view;
        }

        public void removeData(String aSymbol) {
            // Removes the first equal string; a symbol that is not listed leaves the list
            // unchanged.
            alarms.remove(aSymbol);
            notifyDataSetChanged();
        }


        /**
         * Keeps the caller's list itself, not a copy.
         */
        public void setData(ArrayList<String> aStrings) {
            this.alarms = aStrings;
            notifyDataSetChanged();
        }
    }

}
