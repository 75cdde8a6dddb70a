/*
 * Holds a fragment's root view and lets subclasses look up their child views once, when
 * setItemView is called.
 */
package com.evrozo.mobile.framework.infrastructure.business;

import android.view.View;

public abstract class BusinessFragmentViewHolder {

    private View itemView;

    public View getItemView() {
        return itemView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
        findViews(itemView);
    }

    public abstract void findViews(View itemView);
}
