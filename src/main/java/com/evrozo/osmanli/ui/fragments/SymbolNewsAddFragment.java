/*
 * Lets the user turn news alarms on and off per symbol from the symbol list that
 * ASymbolAddFragment provides. Each change goes through executeNewsAlarmQuery as a web request,
 * and this fragment receives the result. The list of symbols that already have an alarm is
 * requested when getAddedSymbols is called. It arrives later in onMTXConnectionResponse, which
 * replaces addSymbolVector. Successful inserts and deletes then change that vector and refresh the
 * adapter.
 */
package com.evrozo.osmanli.ui.fragments;

import android.widget.CheckBox;

import com.solrera.internal.mtxutil.DialogUtils;
import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.realm.AppInfo;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.listener.MTXResponseListener;
import com.belmenex.mtxwebconnection.otomation.MTXWebConnection;
import com.belmenex.mtxwebconnection.request.QueryBuilderNewsAlarm;
import com.belmenex.mtxwebconnection.response.ResponseNewsAlarm;

import java.util.Vector;

public class SymbolNewsAddFragment extends ASymbolAddFragment implements MTXResponseListener {

    /**
     * Remembered at click time so the response handler knows which symbol to add to or remove from
     * addSymbolVector and to name in the dialog.
     */
    private String selectedSymbol;

    /**
     * Builds one request carrying the symbol, a device id and the push token, and sends it with
     * this fragment as the listener. The progress indicator shown here is stopped in
     * onMTXConnectionResponse.
     */
    private void executeNewsAlarmQuery(String symbolName, MTXRequestType requestType){
        AppInfo appInfo = RealmHelper.getAppInfo(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());

        String deviceToken = "";
        // A missing push token is sent as an empty string.
        if(appInfo.getGooglePushToken() != null){
            deviceToken = appInfo.getGooglePushToken();
        }

        showProgress(getString(R.string.color_green));
        QueryBuilderNewsAlarm queryBuilder = new QueryBuilderNewsAlarm(requestType.getValue());
        queryBuilder.setUrl("https://news-alarm.example/Services/ReminderHaber/Process.aspx");
        queryBuilder.setSymbolName(symbolName);
        queryBuilder. setCd2mCompanyCode("YOUR_COMPANY_CODE");
        queryBuilder.setPhoneCode(RealmHelper.getDeviceInfo(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), getActivity()).getDeviceId());
        queryBuilder.setDeviceIdGOOGLE(deviceToken);

        LogUtils.i("SymbolNewsAddFragment : executeNewsAlarmQuery :  setSymbolName : " + symbolName);
        new MTXWebConnection().makeRequest(this, queryBuilder);
    }

    @Override
    protected Vector<String> getAddedSymbols(int currentUserid) {
        executeNewsAlarmQuery("", MTXRequestType.NEWS_ALARM_LIST);
        return new Vector<>();
    }

    @Override
    protected void onItemClicked(Vector<String> userSymbolNames, CheckBox checkBox, int position, int symbolStatus) {
        selectedSymbol = adaptor.getItem(position).getStockName();

        if(checkBox.isChecked()){
            // A size above 9 means ten or more alarms already exist, so the new check is undone
            // and a warning shown instead of sending the insert; unchecking always sends a delete.
            if(userSymbolNames.size() > 9){
                checkBox.setChecked(false);
                DialogUtils.createDialog(getActivity(), getString(R.string.str_warning), getString(R.string.str_maximum_news_alert), getString(R.string.dialog_ok)).show();
            }else{
                executeNewsAlarmQuery(selectedSymbol, MTXRequestType.NEWS_ALARM_INSERT);
            }
        }else{
            executeNewsAlarmQuery(selectedSymbol, MTXRequestType.NEWS_ALARM_DELETE);
        }
    }

    @Override
    public void onMTXConnectionResponse(MTXRequestType type, Object responseObject) {
        stopProgress();

        if(type == MTXRequestType.NEWS_ALARM_LIST){
            ResponseNewsAlarm reponse = (ResponseNewsAlarm)responseObject;
            // An empty or missing list leaves addSymbolVector as it was.
            if(reponse.newsAlarmList != null && reponse.newsAlarmList.size() > 0){
                LogUtils.i("SymbolNewsAddFragment : onMTXConnectionResponse :  array size : " + reponse.newsAlarmList.size());
                addSymbolVector = new Vector<>(reponse.newsAlarmList);
                adaptor.notifyDataSetChanged();
            }
        }else if (type == MTXRequestType.NEWS_ALARM_DELETE || type == MTXRequestType.NEWS_ALARM_INSERT){
            ResponseNewsAlarm alarmResponse = (ResponseNewsAlarm)responseObject;
            // On failure the list is left alone, though the checkbox the user tapped keeps its new
            // state.
            if(alarmResponse.isSuccessfull){
                if(type == MTXRequestType.NEWS_ALARM_DELETE){
                    DialogUtils.createInfoDialog(getActivity(), getString(R.string.str_newsalarm_removed_msg_format, selectedSymbol)).show();
                    addSymbolVector.remove(selectedSymbol);
                    adaptor.notifyDataSetChanged();
                }else{
                    DialogUtils.createInfoDialog(getActivity(), getString(R.string.str_newsalarm_added_msg_format, selectedSymbol)).show();
                    addSymbolVector.add(selectedSymbol);
                    adaptor.notifyDataSetChanged();
                }
            }
        }
    }
}
