/*
 * Shows one monthly deposit interest figure, fetched by two chained requests. When the page is
 * visible, onResume calls setCurrencyConverter, which sends a date request. The date response,
 * which arrives in onMTXConnectionResponse, builds a second query and sends it. The response to
 * that query writes its first row's C2 value into depositValueView. setUserVisibleHint reruns
 * onResume when a resumed page becomes visible, so the fetch only starts for the page the user
 * actually sees.
 */
package com.evrozo.osmanli.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.helpers.Util;
import com.belmenex.basewebconnection.listener.BaseQueryBuilder;
import com.belmenex.basewebconnection.response.BaseResponseResult;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.classes.MonthlyDepositInterest;
import com.belmenex.mtxwebconnection.listener.MTXResponseListener;
import com.belmenex.mtxwebconnection.otomation.MTXWebConnection;
import com.belmenex.mtxwebconnection.request.QueryBuilderMonthlyDepositInterest;
import com.belmenex.mtxwebconnection.request.QueryBuilderNewsDateTime;
import com.belmenex.mtxwebconnection.response.ResponseMonthlyDepositInterest;

public class MonthlyDepositInterestFragment extends BaseFragment implements MTXResponseListener {

    TextView depositValueView;
    /**
     * Overwritten in onCreate whenever arguments exist; a bundle without the BACKROUND_COLOR key
     * yields null here, not "BLUE".
     */
    public String colorName = "BLUE";
    public static String BACKROUND_COLOR = "COLOR";

    public static MonthlyDepositInterestFragment newInstance(String color) {
        MonthlyDepositInterestFragment fragment = new MonthlyDepositInterestFragment();
        Bundle args = new Bundle();
        args.putString(BACKROUND_COLOR, color);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            colorName = getArguments().getString(BACKROUND_COLOR);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A rootView that is already set is handed back as is, so the first inflated layout and
        // its depositValueView reference survive view recreation.
        if (rootView != null)
            return rootView;

        rootView = inflater.inflate(R.layout.monthly_deposit_interest_layout, null);

        depositValueView = rootView.findViewById(R.id.tvMonthlyDepositValue);

        return rootView;
    }


    @Override
    public void onMTXConnectionResponse(MTXRequestType requestID, Object response) {

        // First step of the chain: the date text from this response must exist before the interest
        // query can be built.
        if (requestID == MTXRequestType.NEWS_DATE_TIME) {

            MTXWebConnection connection = new MTXWebConnection();

            QueryBuilderMonthlyDepositInterest query =  new QueryBuilderMonthlyDepositInterest();
            query.setUrl("https://web.data-provider.example/FinanceDataCenter/IMKB-OZEL/Default.aspx");

            BaseResponseResult responseResult = (BaseResponseResult) response;

            // The date response's raw data, with "|DATAPROVIDER" appended, becomes the interest
            // query's password.
            String date = responseResult.getConnResponseData() + "|DATAPROVIDER";
            query.setPassword(date);

            connection.makeRequest(this, query);


        } else if (requestID == MTXRequestType.MONTHLYDEPOSITEINTEREST) {

            ResponseMonthlyDepositInterest responseMonthlyDepositInterest = (ResponseMonthlyDepositInterest) response;

            // Each link of the response is checked, so a missing result or an empty root array
            // leaves the view untouched.
            if (responseMonthlyDepositInterest != null && responseMonthlyDepositInterest.getResponseResult() != null && responseMonthlyDepositInterest.root != null && responseMonthlyDepositInterest.root.length > 0) {

                // A C2 of exactly 0.0 is treated as no value and keeps whatever text the view
                // already shows.
                if (responseMonthlyDepositInterest.root[0].C2 != 0.0) {

                    depositValueView.setText(Util.toOtomasyonRegional(responseMonthlyDepositInterest.root[0].C2, 2, '.'));

                }
            }

        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // A page that is resumed but hidden sends nothing; setUserVisibleHint calls back into here
        // once it becomes visible.
        if (!this.getUserVisibleHint())
            return;

        setCurrencyConverter();
    }

    public void setCurrencyConverter() {

        MTXWebConnection mtxWebConnection = new MTXWebConnection();

        BaseQueryBuilder queryBuilder = new QueryBuilderNewsDateTime();
        queryBuilder.setUrl("https://web.data-provider.example/FinanceDataCenter/Date.aspx");

        mtxWebConnection.makeRequest(this, queryBuilder);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Covers the case where the hint changes after resume. For example, the page resumes
        // hidden, so onResume returns early; later the hint turns true and this call sends the
        // fetch.
        if (isVisibleToUser && isResumed())
            onResume();
    }

}
