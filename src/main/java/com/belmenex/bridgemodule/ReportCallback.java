/*
 * Receives the Retrofit result of a report call and routes it through ResponseHelper. A response
 * goes to handleResponse with the caller's listener and a new ReportTokenListener, and a failed
 * call goes to handleError. It keeps the account number, date range, report type, market and sort
 * order so resend can call requestReport with the same parameters.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.MTXBridgeListener;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;
import com.belmenex.bridgemodule.helpers.ResponseHelper;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReportCallback implements Callback<MTXBridgeReports>
{
    final MTXBridgeRequestHelper helper;
    final MTXBridgeListener listener;
    final String accountNo;
    /**
     * The Date objects are kept by reference, so changing them after the first request also
     * changes what a resend asks for.
     */
    final Date startDate;
    final Date endDate;
    final String reportType;
    final String market;
    final String sortOrder;


    ReportCallback(MTXBridgeRequestHelper helper, MTXBridgeListener listener, String accountNo, Date startDate, Date endDate, String reportType, String market, String sortOrder)
    {
        this.helper = helper;
        this.listener = listener;
        this.accountNo = accountNo;
        this.startDate = startDate;
        this.endDate = endDate;
        this.reportType = reportType;
        this.market = market;
        this.sortOrder = sortOrder;
    }


    @Override
    public void onResponse(Call<MTXBridgeReports> call, Response<MTXBridgeReports> response)
    {
        ResponseHelper.handleResponse(response, listener, new ReportTokenListener(this));
    }


    @Override
    public void onFailure(Call<MTXBridgeReports> call, Throwable t)
    {
        ResponseHelper.handleError(t, listener);
    }
}
