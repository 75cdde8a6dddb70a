/*
 * Turns an account-list response into usable account items. It stores the returned session key,
 * parses each item's JSON string into an AccountIdExtended with Gson, and attaches that object to
 * the item together with the menkul flag from the callback. The same response object is returned,
 * modified in place.
 */
package com.belmenex.bridgemodule.requests.login;

import com.google.gson.Gson;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.data.models.login.MTXBridgeAccountItem;
import com.belmenex.bridgemodule.data.models.login.account.AccountIdExtended;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

class AccountListListener implements BridgeTokenAwareInnerListener<MTXBridgeLoginData, MTXBridgeLoginData>
{
	final AccountListCallback callback;

	AccountListListener(AccountListCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public MTXBridgeLoginData onServiceResponseArrived(MTXBridgeLoginData response)
	{
		MTXBridgeManager.getInstance().setSessionKey(response.getResult().getSessionKey(), true);

		Gson gson = new Gson();

		// Each item is handled on its own; an empty list leaves the response unchanged apart from
		// the stored session key.
		for(MTXBridgeAccountItem mtxBridgeAccountItem : response.getAccountItems())
		{
			AccountIdExtended accountIdExtended = gson.fromJson(mtxBridgeAccountItem.getAccountIdExtendedStr(), AccountIdExtended.class);
			if(callback.menkul)
			{
				// Balance and available balance are swapped for menkul accounts
				double balance = accountIdExtended.getBalance().getValue();
				double availableBalance = accountIdExtended.getAvailableBalance().getValue();
				// Example: balance 100 and available balance 80 become balance 80 and available
				// balance 100.
				accountIdExtended.getBalance().setValue(availableBalance);
				accountIdExtended.getAvailableBalance().setValue(balance);
			}

			mtxBridgeAccountItem.setAccountIdExtended(accountIdExtended);
			mtxBridgeAccountItem.setMenkul(callback.menkul);
		}

		return response;
	}

	@Override
	public void resend()
	{
		// Re-sends with the same flag so the retried list gets the same treatment.
		callback.requests.fetchAccountList(callback.menkul, callback.listener);
	}
}
