/*
 * Action sheet callback that passes the tapped index and the row's order to the adapter's
 * onOptionsItemSelected; dismissing does nothing.
 */
package com.evrozo.osmanli.ui.fragments;

import com.solrera.internal.mtxutil.ActionSheet;

class OrderCancelSheetListener implements ActionSheet.ActionSheetListener {

    final OrderCancelClickListener clickListener;

    OrderCancelSheetListener(OrderCancelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

        // The index matches cancelOptions as filled by OrderCancelClickListener.
        clickListener.adapter.onOptionsItemSelected(index, clickListener.info);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

}
