/*
 * Gives subclasses one cached way to get the user's saved money-transfer records. If
 * AccountManager already holds a non-empty list, that list goes straight to the callback.
 * Otherwise a progress indicator is shown, the records are requested through the bridge helper,
 * stored in AccountManager for later calls and then passed on. The callback runs only on success.
 * On the fetch path it also runs only while the fragment is still attached.
 */
package com.evrozo.osmanli.ui.fragments.eft;

import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.listener.OsmanliBridgeListener;
import com.evrozo.osmanli.listener.WorkCompletedListener;
import com.evrozo.osmanli.ui.fragments.BaseFragment;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferItem;
import com.belmenex.bridgemodule.data.models.moneytransfes.MoneyTransferResponse;
import com.belmenex.bridgemodule.exceptions.RequestError;

import java.util.List;

public abstract class BaseRecordedEFTFragment extends BaseFragment
{
    protected void getRecordedEFTs(WorkCompletedListener<List<MoneyTransferItem>> onSuccessCallback)
    {
        // An empty cached list counts as not cached, so a server answer with no records is fetched
        // again on every call.
        if (AccountManager.getInstance().getEftRecordList() != null && AccountManager.getInstance().getEftRecordList().size() != 0)
            onSuccessCallback.onWorkCompleted(AccountManager.getInstance().getEftRecordList());
        else
        {
            showProgress(getString(R.string.color_blue));
            MTXBridgeRequestHelper.getInstance().requestMoneyTransferRecords(new OsmanliBridgeListener<MoneyTransferResponse>(getActivity(),getString(R.string.color_blue))
            {
                @Override
                public void onSuccess(MoneyTransferResponse result)
                {
                    stopProgress();
                    // The list is cached before the attachment check, so even if the fragment has
                    // gone the next caller gets the list without a new request.
                    AccountManager.getInstance().setEftRecordList(result.getMoneyTransferItem());

                    if (getActivity() != null)
                    {
                        onSuccessCallback.onWorkCompleted(result.getMoneyTransferItem());
                    }

                }

                @Override
                public void onError(RequestError requestError)
                {
                    // Progress is stopped before handing the error to the listener's default
                    // handling, which was given the page color.
                    stopProgress();
                    super.onError(requestError);
                }
            });
        }
    }


}
