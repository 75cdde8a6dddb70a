/*
 * Shows the user's price alarms in a list tinted by a color name passed in the launching intent,
 * and lets each row delete its alarm. Each resume attaches a fresh adapter and sends a list
 * request through setPriceAlarmListOrDelete. That method opens a progress dialog, builds a CMS
 * query from stored app, user and device data, and sends it with this activity as the listener.
 * onMTXConnectionResponse closes the dialog, then either fills the adapter from a list reply or,
 * after a delete reply with no error, removes the alarm that the row tap recorded in
 * selectedAlarm.
 */
package com.evrozo.osmanli.ui.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.realm.AppInfo;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.BaseActivity;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.classes.PriceAlarm;
import com.belmenex.mtxwebconnection.listener.MTXResponseListener;
import com.belmenex.mtxwebconnection.otomation.MTXWebConnection;
import com.belmenex.mtxwebconnection.request.QueryBuilderCMS;
import com.belmenex.mtxwebconnection.response.ModuleCMSBase;
import com.belmenex.mtxwebconnection.response.ResponsePriceAlarm;

import java.util.ArrayList;
import java.util.Arrays;

public class PriceAlarmListActivity extends BaseActivity implements MTXResponseListener {

    /**
     * onCreate replaces this with the "color_name" extra. It also goes to the progress dialog, so
     * the spinner uses the same theme as the screen.
     */
    private String colorName = "GREEN";
    private PriceAlarmListAdapter adapter;
    /**
     * Set by a row's delete tap just before the request is sent, and read when the delete reply
     * arrives to know which row to drop locally. Each tap overwrites it.
     */
    private PriceAlarm selectedAlarm;

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calls the BaseActivity overload that also takes the layout resource instead of the
        // one-argument Activity method; the MissingSuperCall suppression covers that.
        super.onCreate(savedInstanceState, R.layout.activity_price_alarm_list);

        Bundle bundle = getIntent().getExtras();
        colorName = bundle.getString("color_name");

        RelativeLayout toolbar = findViewById(R.id.toolbar);
        LinearLayout mainLayout =  findViewById(R.id.llGenericList);
        TextView tvHeader = findViewById(R.id.tvHeader);
        tvHeader.setText(getString(R.string.str_price_alarms));

        // The extra is compared against color string resources. A name matching none of the three
        // leaves the toolbar, background and status bar as the layout defines them.
        if (colorName.equals(getString(R.string.color_blue))) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.style_bg_blue));
            mainLayout.setBackgroundResource(R.drawable.rectangle_draw_blue);
            changeStatusBarColor(R.color.style_bg_blue);
        } else if (colorName.equals(getString(R.string.color_green))){
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.style_bg_green));
            mainLayout.setBackgroundResource(R.drawable.rectangle_draw_green);
            changeStatusBarColor(R.color.style_bg_green);
        }else if (colorName.equals(getString(R.string.color_lavender))) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.style_bg_lavender));
            mainLayout.setBackgroundResource(R.drawable.rectangle_draw_lavender);
            changeStatusBarColor(R.color.style_bg_lavender);
        }
    }

    @Override
    public void onMTXConnectionResponse(MTXRequestType requestType, Object responseObj) {

        // Closed before the type check, so the dialog opened for any request is dismissed even
        // when the reply is ignored or carries an error.
        OsmanliProgress.close();
        if (requestType == MTXRequestType.PRICE_ALARM_LIST) {
            ResponsePriceAlarm res= (ResponsePriceAlarm)responseObj;
            // A null response or result is skipped silently. On the first load the list then stays
            // empty, because getCount reports 0 while the adapter has no data.
            if (res!=null && res.result!=null)
            {
                if (res.result.errMsg!=null)
                {
                    LogUtils.i("PriceAlarmListActivity : onMTXConnectionResponse : " + " PRICE_ALARM_LIST response mesagge : " + " result.errMsg != null : " + res.result.errMsg);
                    Toast.makeText(PriceAlarmListActivity.this, res.result.errMsg, Toast.LENGTH_LONG).show();
                }else
                {
                    LogUtils.i("PriceAlarmListActivity : onMTXConnectionResponse : " + " PRICE_ALARM_LIST response mesagge : " + " result array size : " + Arrays.toString(res.result.items));
                    // Copied into an ArrayList because Arrays.asList is fixed-size; the later
                    // adapter.remove would otherwise throw UnsupportedOperationException.
                    ArrayList<PriceAlarm> arrayList = new ArrayList<PriceAlarm>(Arrays.asList(res.result.items));
                    adapter.setData(arrayList);
                }
            }
        } else if (requestType.equals(MTXRequestType.PRICE_ALARM_DELETE)) {
            ResponsePriceAlarm res= (ResponsePriceAlarm)responseObj;
            ModuleCMSBase result=res.result;

            // On success the server's message is shown and the row is removed locally, without
            // fetching the list again.
            if (result.errMsg==null)
            {
                Toast.makeText(PriceAlarmListActivity.this, result.msg, Toast.LENGTH_LONG).show();
                adapter.remove(selectedAlarm);

            }else
            {
                Toast.makeText(PriceAlarmListActivity.this, result.errMsg, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { return super.onOptionsItemSelected(item); }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen always shows the server's current
        // alarms instead of a stale list.
        ListView listView = findViewById(R.id.genericListLV);
        adapter = new PriceAlarmListAdapter();
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setCacheColorHint(Color.TRANSPARENT);
        // The 0 is ignored here, because the alarm ID is only sent for delete requests.
        setPriceAlarmListOrDelete(MTXRequestType.PRICE_ALARM_LIST,0 );
    }

    /**
     * Serves both the list request and the delete request. The reply comes back asynchronously to
     * onMTXConnectionResponse, which tells the two apart by request type.
     */
    public void setPriceAlarmListOrDelete(MTXRequestType requestType, int alarmID){
        OsmanliProgress.open(PriceAlarmListActivity.this, colorName);

        MTXWebConnection mtxWebConnection = new MTXWebConnection();

        // The Realm instance comes from the application's fragment responder activity, and the
        // app, user and device records below are all read from it.
        AppInfo appInfo= RealmHelper.getAppInfo(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());

        QueryBuilderCMS queryBuilderCMS = new QueryBuilderCMS(requestType.getValue());
        queryBuilderCMS.setVersionNo("S60.42");
        queryBuilderCMS.setApplicationID("YOUR_APPLICATION_ID");
        queryBuilderCMS.setDeviceIdGOOGLE(appInfo.getGooglePushToken());
        queryBuilderCMS.setLicenceNumber(RealmHelper.getUserInfo(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance()).getMatriksId());
        queryBuilderCMS.setPhoneCode(RealmHelper.getDeviceInfo(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), PriceAlarmListActivity.this).getDeviceId());
        queryBuilderCMS.setUrl("https://cms.example/mobilecms/service/processweb.ashx");

        LogUtils.i("PriceAlarmListActivity : setPriceAlarmListOrDelete : " + " setPhoneCode : " + RealmHelper.getDeviceInfo(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(),PriceAlarmListActivity.this).getDeviceId() + " setDeviceIdGOOGLE :" + appInfo.getGooglePushToken() + "\n");

        // Only a delete request carries the reminder ID, so the ID of the tapped alarm reaches the
        // server only for deletes.
        if (requestType==MTXRequestType.PRICE_ALARM_DELETE)
        {
            queryBuilderCMS.setDelReminderID(alarmID);
        }

        mtxWebConnection.makeRequest(PriceAlarmListActivity.this, queryBuilderCMS);
    }

    /**
     * Holds no list until setData is first called; until then getCount returns 0, so getView is
     * never asked for a row.
     */
    public class PriceAlarmListAdapter extends BaseAdapter {

        private final LayoutInflater inflater;
        private ArrayList<PriceAlarm> items;
        public ViewHolder holder;

        public PriceAlarmListAdapter() {
            inflater = LayoutInflater.from(PriceAlarmListActivity.this);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public ArrayList<PriceAlarm> getData() {
            return items;
        }

        @Override
        public Object getItem(int position) {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through the ViewHolder stored as the row's tag, so the findViewById
         * lookups happen only when a row is first inflated.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View rowView = convertView;
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.row_price_alarm_item, parent, false);
                holder = new ViewHolder();
                holder.detailText = rowView.findViewById(R.id.detailTV);
                holder.deleteIcon =  rowView.findViewById(R.id.deleteIV);
                holder.deleteLayout = rowView.findViewById(R.id.deleteLL);
                rowView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) rowView.getTag();
            }

            PriceAlarm item = items.get(position);

            // compareType: 1 above, 2 equal, 3 below, 4 above or equal, 5 below and equal
            int tetType = item.compareType;
            // A compareType outside the mapped values leaves this empty, so the text goes straight
            // from the price to the format string.
            String finalResult="";

            if (tetType==1)
            {
                finalResult="üstünde";
            }else if (tetType==2)
            {
                finalResult="eşit";
            }else if (tetType==3)
            {
                finalResult="altında";
            }else if (tetType==4)
            {
                finalResult="üstünde veya eşit";
            }else if (tetType==5)
            {
                finalResult="altında ve eşit";
            }

            // For example, symbol "ABC", price 10 and compareType 1 give "ABC 10 üstünde "
            // followed by the detail format string.
            String price_alarm_string = item.symbol + " " + item.price + " " + finalResult + " " + getString(R.string.str_price_alarm_detail_format);
            holder.detailText.setText(price_alarm_string);
            // Listeners are set again on every bind because recycled rows change position. The
            // icon and the surrounding layout both start the same delete.
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position captured when the row was bound, then records the alarm
                    // so the delete reply can remove it.
                    selectedAlarm=items.get(position);
                    setPriceAlarmListOrDelete(MTXRequestType.PRICE_ALARM_DELETE, selectedAlarm.iD);
                }
            });

            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedAlarm=items.get(position);
                    setPriceAlarmListOrDelete(MTXRequestType.PRICE_ALARM_DELETE, selectedAlarm.iD);

                }
            });
            return rowView;
        }

        /**
         * List.remove matches by equals, and a null alarm is ignored, so no change is signalled in
         * that case.
         */
        public void remove(PriceAlarm alarm)
        {
            if (alarm!=null)
            {
                items.remove(alarm);
                notifyDataSetChanged();
            }
        }

        /**
         * A null list is ignored, so the previous rows stay on screen.
         */
        public void setData(ArrayList<PriceAlarm> items) {
            if (items != null) {
                this.items = items;
                notifyDataSetChanged();
            }
        }
        class ViewHolder {
            TextView detailText;
            ImageView deleteIcon;
            LinearLayout deleteLayout;
        }

    }
}
