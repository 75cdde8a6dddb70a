/*
 * Lets the user create a price alarm for one symbol. The launching intent supplies the symbol, a
 * starting price, a comparison type and a colour theme; the screen shows them in matching colours,
 * and the add button sends the chosen comparison and the typed price to a remote alarm service.
 * Intent extras are read once in onCreate, while onResume rebuilds the web connection and reruns
 * applyTheme, which binds the views and listeners, so onResume must have run before onClick or
 * sendPriceAlarm. The request needs app, user and device records read from the Realm of the
 * FragmentResponderActivity that DefaultApplication holds, and the reply arrives in
 * onMTXConnectionResponse. The list button opens PriceAlarmListActivity with the same theme.
 */
package com.evrozo.osmanli.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.realm.AppInfo;
import com.evrozo.osmanli.realm.DeviceInfo;
import com.evrozo.osmanli.realm.UserInfo;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;
import com.evrozo.osmanli.ui.fragments.PriceAlarmListActivity;
import com.evrozo.osmanli.ui.views.FirebaseEnums;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.listener.MTXResponseListener;
import com.belmenex.mtxwebconnection.otomation.MTXWebConnection;
import com.belmenex.mtxwebconnection.request.QueryBuilderCMS;
import com.belmenex.mtxwebconnection.response.ResponsePriceAlarm;

public class PriceAlarmActivity extends BaseActivity implements MTXResponseListener, View.OnClickListener
{

    /**
     * Symbol shown under the header and sent with the alarm request; taken from the
     * SYMBOL_NAME_TAG extra.
     */
    private String symbolName;

    /**
     * Starting text for the price field, replaced by the SYMBOL_PRICE_TAG extra in onCreate; the
     * value actually sent is parsed from the field, not taken from here.
     */
    private String price = "0";

    /**
     * Theme key that applyTheme compares against the color_blue, color_green and color_lavender
     * strings; it is also passed to the progress dialog and the list screen. Replaced by the
     * color_name extra.
     */
    private String colorName = "GREEN";

    /**
     * Created anew in each onResume and used by sendPriceAlarm; this activity is the listener for
     * its responses.
     */
    private MTXWebConnection webConnection;

    private RadioGroup radioGroup;

    private Button addChangeButton, priceListButton;

    private EditText priceEditText;

    /**
     * Comparison code preselected in the radio group: codes 1, 2, 4 and 5 pick a matching button,
     * and anything else, including the initial 3, selects rbLess. Replaced by the
     * SYMBOL_PRICE_COMPARE_TYPE_TAG extra, which reads as 0 when absent.
     */
    private int compareType = 3;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // The layout is set through a BaseActivity onCreate overload that receives the layout id.
        super.onCreate(savedInstanceState, R.layout.activity_price_alarm);
        loadIntentExtras();

    }

    private void loadIntentExtras()
    {
        // Precondition: the intent must carry extras including color_name, since applyTheme calls
        // colorName.equals; an absent int key reads as 0.
        Bundle extras = getIntent().getExtras();
        symbolName = extras.getString("SYMBOL_NAME_TAG");
        price = extras.getString("SYMBOL_PRICE_TAG");
        compareType = extras.getInt("SYMBOL_PRICE_COMPARE_TYPE_TAG");
        colorName = extras.getString("color_name");
    }

    /**
     * Binds views, listeners and theme colours. Because onResume calls it every time, the price
     * field and the selected comparison go back to the intent values whenever the screen returns
     * to the foreground. A colorName matching none of the three theme strings leaves the layout's
     * default colours.
     */
    @SuppressLint("RestrictedApi")
    private void applyTheme()
    {
        RelativeLayout toolbar = findViewById(R.id.toolbar);

        if(colorName.equals(getString(R.string.color_blue)))
        {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.style_bg_blue));
            changeStatusBarColor(R.color.style_bg_blue);
        }
        else if(colorName.equals(getString(R.string.color_green)))
        {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.style_bg_green));
            changeStatusBarColor(R.color.style_bg_green);
        }
        else if(colorName.equals(getString(R.string.color_lavender)))
        {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.style_bg_lavender));
            changeStatusBarColor(R.color.style_bg_lavender);
        }


        TextView tvHeader = findViewById(R.id.tvHeader);
        tvHeader.setText(getString(R.string.str_price_alarm));

        priceEditText = findViewById(R.id.edtPriceAlarm);
        priceEditText.setText(price);

        TextView tvPriceAlarmStockName = findViewById(R.id.tvPriceAlarmStockName);
        tvPriceAlarmStockName.setText(symbolName);

        TextView tvPriceTitle = findViewById(R.id.tvPriceTitle);
        TextView tvPriceTitleTl = findViewById(R.id.tvPriceTitleTL);

        addChangeButton = findViewById(R.id.btnAddChangePriceAlarm);
        priceListButton = findViewById(R.id.btnAddChangePriceList);

        priceListButton.setOnClickListener(this);
        addChangeButton.setOnClickListener(this);


        radioGroup = findViewById(R.id.radioGroupPriceAlert);
        // Maps the incoming code to a button, e.g. 4 checks rbEqualMore. onClick turns button
        // positions 0 to 4 into codes 3, 5, 2, 4 and 1, which matches this switch only if the
        // layout orders the buttons rbLess, rbLessEqual, rbEqual, rbEqualMore, rbMore.
        switch (compareType)
        {
            case 1:
                radioGroup.check(R.id.rbMore);
                break;

            case 2:
                radioGroup.check(R.id.rbEqual);
                break;

            case 4:
                radioGroup.check(R.id.rbEqualMore);
                break;

            case 5:
                radioGroup.check(R.id.rbLessEqual);
                break;

            default:
                radioGroup.check(R.id.rbLess);
                break;
        }


        AppCompatRadioButton radioButtonLess = findViewById(R.id.rbLess);
        AppCompatRadioButton radioButtonLessEqual = findViewById(R.id.rbLessEqual);
        AppCompatRadioButton radioButtonEqual = findViewById(R.id.rbEqual);
        AppCompatRadioButton radioButtonEqualMore = findViewById(R.id.rbEqualMore);
        AppCompatRadioButton radioButtonMore = findViewById(R.id.rbMore);


        // Each theme gives the header texts, both buttons and all five radio buttons one colour;
        // adding a theme needs a branch here and one in the block above.
        if(colorName.equals(getString(R.string.color_blue)))
        {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.style_bg_blue));
            tvPriceAlarmStockName.setTextColor(ContextCompat.getColor(this, R.color.style_bg_blue));
            tvPriceTitle.setTextColor(ContextCompat.getColor(this, R.color.style_bg_blue));
            tvPriceTitleTl.setTextColor(ContextCompat.getColor(this, R.color.style_bg_blue));
            addChangeButton.setBackgroundResource(R.drawable.selector_rectangle_bg_blue);

            priceListButton.setBackgroundResource(R.drawable.rectangle_draw_blue);
            priceListButton.setTextColor(ContextCompat.getColor(this, R.color.style_bg_blue));

            radioButtonLess.setSupportButtonTintList(ContextCompat.getColorStateList(this, R.color.style_bg_blue));
            radioButtonLessEqual.setSupportButtonTintList(ContextCompat.getColorStateList(this, R.color.style_bg_blue));
            radioButtonEqual.setSupportButtonTintList(ContextCompat.getColorStateList(this, R.color.style_bg_blue));
            radioButtonEqualMore.setSupportButtonTintList(ContextCompat.getColorStateList(this, R.color.style_bg_blue));
            radioButtonMore.setSupportButtonTintList(ContextCompat.getColorStateList(this, R.color.style_bg_blue));

        }
        else if(colorName.equals(getString(R.string.color_green)))
        {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.style_bg_green));
            tvPriceAlarmStockName.setTextColor(ContextCompat.getColor(this, R.color.style_bg_green));
            tvPriceTitle.setTextColor(ContextCompat.getColor(this, R.color.style_bg_green));
            tvPriceTitleTl.setTextColor(ContextCompat.getColor(this, R.color.style_bg_green));
            addChangeButton.setBackgroundResource(R.drawable.selector_rectangle_bg_green);
            priceListButton.setBackgroundResource(R.drawable.rectangle_draw_green);
            priceListButton.setTextColor(ContextCompat.getColor(this, R.color.style_bg_green));

            radioButtonLess.setSupportButtonTintList(ContextCompat.getColorStateList(this, R.color.style_bg_green));
            radioButtonLessEqual.setSupportButtonTintList(ContextCompat.getColorStateList(this, R.color.style_bg_green));
            radioButtonEqual.setSupportButtonTintList(ContextCompat.getColorStateList(this, R.color.style_bg_green));
            radioButtonEqualMore.setSupportButtonTintList(ContextCompat.getColorStateList(this, R.color.style_bg_green));
            radioButtonMore.setSupportButtonTintList(ContextCompat.getColorStateList(this, R.color.style_bg_green));
        }
        else if(colorName.equals(getString(R.string.color_lavender)))
        {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.style_bg_lavender));
            tvPriceAlarmStockName.setTextColor(ContextCompat.getColor(this, R.color.style_bg_lavender));
            tvPriceTitle.setTextColor(ContextCompat.getColor(this, R.color.style_bg_lavender));
            tvPriceTitleTl.setTextColor(ContextCompat.getColor(this, R.color.style_bg_lavender));
            addChangeButton.setBackgroundResource(R.drawable.selector_rectangle_bg_lavender);
            priceListButton.setBackgroundResource(R.drawable.rectangle_draw_lavender);
            priceListButton.setTextColor(ContextCompat.getColor(this, R.color.style_bg_lavender));


            radioButtonLess.setSupportButtonTintList(ContextCompat.getColorStateList(this, R.color.style_bg_lavender));
            radioButtonLessEqual.setSupportButtonTintList(ContextCompat.getColorStateList(this, R.color.style_bg_lavender));
            radioButtonEqual.setSupportButtonTintList(ContextCompat.getColorStateList(this, R.color.style_bg_lavender));
            radioButtonEqualMore.setSupportButtonTintList(ContextCompat.getColorStateList(this, R.color.style_bg_lavender));
            radioButtonMore.setSupportButtonTintList(ContextCompat.getColorStateList(this, R.color.style_bg_lavender));
        }

    }


    private void sendPriceAlarm(MTXRequestType type, int compareType)
    {
        // The three records come from the Realm of the responder activity registered in
        // DefaultApplication, which MenuActivity sets to itself in onCreate and onResume, not from
        // a Realm owned by this activity.
        AppInfo appInfo = RealmHelper.getAppInfo(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
        UserInfo userInfo = RealmHelper.getUserInfo(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance());
        DeviceInfo deviceInfo = RealmHelper.getDeviceInfo(DefaultApplication.instance.getFragmentResponderActivity().getRealmInstance(), this);

        // The only caller, onClick, passes PRICE_ALARM_INSERT, the one type
        // onMTXConnectionResponse handles.
        QueryBuilderCMS queryBuilderCMS = new QueryBuilderCMS(type.getValue());
        queryBuilderCMS.setVersionNo("S60.42");
        queryBuilderCMS.setCompareType(compareType);
        // A comma is read as the decimal separator, so "12,5" is 12.5. Blank text shows a message
        // and nothing is sent.
        double priceValue;
        try
        {
            // For example, "1.250,75" becomes "1.250.75" and fails to parse, so grouping
            // separators are not accepted. parseDouble trims surrounding whitespace first, so text
            // made only of spaces is treated like blank text.
            priceValue = Double.parseDouble(priceEditText.getText().toString().replace(",", "."));
        }
        catch (NumberFormatException e)
        {
            Toast.makeText(this, "Lütfen fiyat bilgisi giriniz", Toast.LENGTH_LONG).show();
            return;
        }
        queryBuilderCMS.setPrice(priceValue);
        queryBuilderCMS.setApplicationID("YOUR_APPLICATION_ID");
        // Push token, user id and device id are copied from the Realm records fetched at the top
        // of the method.
        queryBuilderCMS.setDeviceIdGOOGLE(appInfo.getGooglePushToken());
        queryBuilderCMS.setLicenceNumber(userInfo.getMatriksId());
        queryBuilderCMS.setPhoneCode(deviceInfo.getDeviceId());
        queryBuilderCMS.setSymbolName(symbolName);
        queryBuilderCMS.setUrl("https://www.alarmservice.example/mobilecms/service/processweb.ashx");

        LogUtils.i("PriceAlarmFragment : setPriceAlarm :  " +
                "setPrice : " + priceValue +
                " setLicenceNumber : " + userInfo.getMatriksId() +
                " setPhoneCode : " + deviceInfo.getDeviceId() +
                " setSymbolName : " + symbolName);

        // The progress dialog opened here is closed in onMTXConnectionResponse, and makeRequest
        // reports back to this activity as the listener.
        OsmanliProgress.open(this, colorName);
        webConnection.makeRequest(this, queryBuilderCMS);
    }


    @Override
    public void onMTXConnectionResponse(MTXRequestType requestType, Object responseObject)
    {
        // Closes the progress dialog for every response type before filtering, so it does not stay
        // open for types this screen ignores.
        OsmanliProgress.close();
        if(requestType.equals(MTXRequestType.PRICE_ALARM_INSERT))
        {
            ResponsePriceAlarm response = (ResponsePriceAlarm) responseObject;
            // A null errMsg marks success and the server's msg is shown; otherwise errMsg is
            // shown.
            if(response.result.errMsg == null)
            {
                LogUtils.i("PriceAlarmFragment : onMTXConnectionResponse :  PRICE_ALARM_INSERT response mesagge : " + " result.errMsg == null : " + response.result.msg);
                Toast.makeText(this, response.result.msg, Toast.LENGTH_LONG).show();
            }
            else
            {
                LogUtils.i("PriceAlarmFragment : onMTXConnectionResponse :  PRICE_ALARM_INSERT response mesagge : " + " result.errMsg != null : " + response.result.msg);
                Toast.makeText(this, response.result.errMsg, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override protected void onResume()
    {
        super.onResume();
        setFirebasePageTitle(FirebaseEnums.HatirlaticiyiAyarla.getEventName());
        // A fresh connection on each resume; sendPriceAlarm uses whichever one was created last.
        webConnection = new MTXWebConnection();
        applyTheme();
    }

    @Override
    public void onClick(View view)
    {
        if(view.equals(addChangeButton))
        {
            int compareTypeTemp = 3;
            // Converts the checked button's position in the group to a comparison code: positions
            // 0 to 3 give 3, 5, 2 and 4, and anything else, including the -1 returned when no
            // child matches, gives 1.
            switch (radioGroup.indexOfChild(findViewById(radioGroup.getCheckedRadioButtonId())))
            {
                case 0:
                    compareTypeTemp = 3;
                    break;

                case 1:
                    compareTypeTemp = 5;
                    break;

                case 2:
                    compareTypeTemp = 2;
                    break;

                case 3:
                    compareTypeTemp = 4;
                    break;

                default:
                    compareTypeTemp = 1;
                    break;
            }

            // Empty text is rejected here before any request; sendPriceAlarm still handles text
            // that is present but not a number.
            if(priceEditText.getText().toString().length() == 0)
            {
                Toast.makeText(this, "Lütfen fiyat bilgisi giriniz", Toast.LENGTH_LONG).show();
            }
            else
            {
                sendPriceAlarm(MTXRequestType.PRICE_ALARM_INSERT, compareTypeTemp);
            }
        }
        else if(view.equals(priceListButton))
        {
            // Passes only the theme on, so the list screen uses the same colour.
            Intent intent = new Intent(PriceAlarmActivity.this, PriceAlarmListActivity.class);
            intent.putExtra("color_name", colorName);
            startActivity(intent);
        }
    }
}
