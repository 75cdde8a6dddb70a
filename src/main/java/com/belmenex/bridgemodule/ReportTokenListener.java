/*
 * Handles a report response for ReportCallback. onServiceResponseArrived copies the result's
 * session key into the MTXBridgeManager singleton and returns the response unchanged. resend calls
 * requestReport again with every parameter the callback kept, including its listener.
 */
package com.belmenex.bridgemodule;

import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;

class ReportTokenListener implements BridgeTokenAwareInnerListener<MTXBridgeReports, MTXBridgeReports>
{
    final ReportCallback callback;


    ReportTokenListener(ReportCallback callback)
    {
        this.callback = callback;
    }


    @Override
    public MTXBridgeReports onServiceResponseArrived(MTXBridgeReports object)
    {
        MTXBridgeManager.getInstance().setSessionKey(object.getResult().getSessionKey());
        return object;
    }


    @Override
    public void resend()
    {
        callback.helper.requestReport(callback.accountNo, callback.startDate, callback.endDate, callback.reportType, callback.market, callback.sortOrder, callback.listener);
    }

}
