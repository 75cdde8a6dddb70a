/*
 * Shows one news item through two chained requests. onResume asks the data service for its date
 * and time. That reply's payload, joined with a fixed suffix, becomes the password of a detail
 * request for the news id passed in the intent. When the detail reply holds at least one record,
 * its header, body and time go into the text views on the main thread. The intent's color name
 * picks the toolbar and status bar color.
 */
package com.evrozo.osmanli.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.basewebconnection.response.BaseResponseResult;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.classes.SymbolNews;
import com.belmenex.mtxwebconnection.listener.MTXResponseListener;
import com.belmenex.mtxwebconnection.otomation.MTXWebConnection;
import com.belmenex.mtxwebconnection.request.QueryBuilderNewsDateTime;
import com.belmenex.mtxwebconnection.request.QueryBuilderSymbolNewsDetail;
import com.belmenex.mtxwebconnection.response.ResponseSymbolNews;

import java.util.TimerTask;

public class RelatedNewsDetailActivity extends BaseActivity implements MTXResponseListener {

    private TextView headerText;
    private TextView contentText;
    private TextView timeText;
    private TextView titleText;
    private String newsId;
    private String colorName;
    private MTXWebConnection webConnection;
    private RelativeLayout toolbarLayout;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_related_news_detail);
        // The extras bundle is read without a null check, so the launching intent must carry both
        // extras. colorName must also be non-null, because applyColorTheme calls equals on it.
        newsId = getIntent().getExtras().getString("SYMBOL_NEWS_ID_TAG");
        colorName = getIntent().getExtras().getString("color_name");
        headerText = findViewById(R.id.related_news_details_textview_news_header);
        contentText = findViewById(R.id.related_news_details_textview_news_content);
        timeText = findViewById(R.id.related_news_details_textview_news_time);
        toolbarLayout = findViewById(R.id.related_news_details_relativelayout_toolbar);
        titleText = findViewById(R.id.related_news_details_textview_header_title);

        applyColorTheme();
    }

    @Override
    public void onMTXConnectionResponse(MTXRequestType requestType, Object responseObject) {
        // Both replies arrive through this one listener, so the request type tells which step of
        // the chain has finished.
        if (requestType.equals(MTXRequestType.NEWS_DATE_TIME)) {
            // The server date is used to build the password of the news detail request
            webConnection = new MTXWebConnection();
            // A fresh connection replaces the one created in onResume and carries the second
            // request.
            QueryBuilderSymbolNewsDetail queryBuilder = new QueryBuilderSymbolNewsDetail();
            queryBuilder.setUrl("https://web.data-provider.example/FinanceDataCenter/IMKB-OZEL/Default.aspx");
            queryBuilder.setNewsId(newsId);
            queryBuilder.setPassword("" + ((BaseResponseResult) responseObject).getConnResponseData() + "|PROVIDER");
            queryBuilder.setPlatformName("CLIENTAND");
            webConnection.makeRequest(this, queryBuilder);
        } else if (requestType == MTXRequestType.SYMBOL_NEWS_DETAIL) {
            ResponseSymbolNews response = (ResponseSymbolNews) responseObject;
            SymbolNews[] root = response.root;
            // A missing or empty root array leaves the views unchanged.
            if (root != null && root.length > 0) {

                // runOnMainThread on the application's responder activity keeps the view writes on
                // the main thread. Only the first record is shown.
                DefaultApplication.instance.getFragmentResponderActivity().runOnMainThread(new TimerTask() {
                    @Override
                    public void run() {
                        headerText.setText(response.root[0].baslik);
                        contentText.setText(response.root[0].icerik);
                        timeText.setText(response.root[0].tarih);
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setFirebasePageTitle(getString(R.string.str_news_detail_title));
        // This runs on every resume, so coming back to the screen fetches the date and the detail
        // again.
        webConnection = new MTXWebConnection();
        BaseQueryBuilder queryBuilder = new QueryBuilderNewsDateTime();
        queryBuilder.setUrl("https://web.data-provider.example/FinanceDataCenter/Date.aspx");
        webConnection.makeRequest(this, queryBuilder);
    }

    private void applyColorTheme() {
        // A color name that matches none of the three strings leaves the toolbar and status bar
        // colors unchanged.
        if (colorName.equals(getString(R.string.color_blue))) {
            toolbarLayout.setBackgroundColor(ContextCompat.getColor(RelatedNewsDetailActivity.this, R.color.style_bg_blue));
            changeStatusBarColor(R.color.style_bg_blue);

        } else if (colorName.equals(getString(R.string.color_green))) {
            toolbarLayout.setBackgroundColor(ContextCompat.getColor(RelatedNewsDetailActivity.this, R.color.style_bg_green));
            changeStatusBarColor(R.color.style_bg_green);

        } else if (colorName.equals(getString(R.string.color_lavender))) {
            toolbarLayout.setBackgroundColor(ContextCompat.getColor(RelatedNewsDetailActivity.this, R.color.style_bg_lavender));
            changeStatusBarColor(R.color.style_bg_lavender);
        }

        titleText.setText(R.string.str_news_detail_title);

        // LinkMovementMethod makes links inside the content text clickable.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        headerText.setMaxLines(10);
    }
}
