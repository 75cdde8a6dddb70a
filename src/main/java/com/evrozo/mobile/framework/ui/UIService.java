/*
 * Parcelable helper bound to a BaseActivity, with abstract handlers for activity results and
 * permission results. Parceling writes and restores no fields, so a restored instance has no
 * activity and must be bound again.
 */
package com.evrozo.mobile.framework.ui;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.evrozo.mobile.framework.infrastructure.BaseActivity;

public abstract class UIService implements Parcelable {

    private BaseActivity activity;
    private boolean bound = false;

    public UIService() {
    }

    public void bind(BaseActivity activity) {
        // The activity is taken only while bound is false; unbind resets the flag and clears the
        // activity.
        if (!bound) {
            this.activity = activity;
        }
    }

    protected BaseActivity getActivity() {
        return activity;
    }

    public abstract void onActivityResult(int requestCode, int resultCode,
                                          Intent data);

    public abstract void onRequestPermissionsResult(int requestCode,
                                                    @NonNull String permissions[], @NonNull int[] grantResults);

    public void unbind() {
        bound = false;
        activity = null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected UIService(Parcel in) {
        bound = false;
    }

}
