/*
 * Click handler for a pending order's cancel icon: it stores a one-option list on the fragment and
 * opens an action sheet, whose choice goes to OrderCancelSheetListener.
 */
package com.evrozo.osmanli.ui.fragments;

import android.view.View;

import com.solrera.internal.mtxutil.DialogUtils;
import com.evrozo.osmanli.be.models.FundOrderInfo;

import java.util.ArrayList;

class OrderCancelClickListener implements View.OnClickListener {

    final FundBuySellFragment.OrdersListAdapter adapter;
    final FundOrderInfo info;

    OrderCancelClickListener(FundBuySellFragment.OrdersListAdapter adapter, FundOrderInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {

        // Options are rebuilt on each click; the sheet shows this list, and onOptionsItemSelected
        // later reads it by the same index.
        adapter.fragment.cancelOptions = new ArrayList<String>();
        adapter.fragment.cancelOptions.add("İptal Et");

        DialogUtils.showActionSheetDialog(adapter.fragment.getActivity(), adapter.fragment.getFragmentManager(),
                "Vazgeç", adapter.fragment.cancelOptions.toArray(new String[adapter.fragment.cancelOptions.size()]),
                new OrderCancelSheetListener(this));
    }

}
