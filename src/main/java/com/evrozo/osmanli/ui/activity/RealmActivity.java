/*
 * Base activity that owns one Realm for its lifetime: opened in onCreate, closed in onDestroy, and
 * reopened by getRealmInstance if it was closed or never set. onStop logs the user out when the
 * whole app has gone to the background, the stored settings ask for it, and someone is logged in.
 * The remaining methods open and close the shared progress dialog, with green as the default
 * colour.
 */
package com.evrozo.osmanli.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.dialogs.OsmanliProgress;

import io.realm.Realm;

public abstract class RealmActivity extends BaseActivity
{

    /**
     * Package-visible so MenuActivity can read and replace it in its own getRealmInstance.
     */
    Realm realm;

    public Realm getRealmInstance()
    {
        Realm instance = realm;
        if(instance == null || instance.isClosed())
        {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();

    }

    @Override protected void onDestroy()
    {
        realm.close();
        super.onDestroy();
    }

    @Override protected void onStop()
    {
        super.onStop();
        if (!DefaultApplication.isActivityVisible())
        {
            LogUtils.e("AppLog", "App is in the background.");
            if (RealmHelper.getSettings(realm).isBackGroundLogOut() && AccountManager.getInstance().isLoggedIn())
            {
                AccountManager.getInstance().logOut(getApplicationContext());
            }
        }
    }

    public void showProgress()
    {
        OsmanliProgress.open(this, R.color.style_bg_green);
    }

    public void stopProgress()
    {
        OsmanliProgress.close();
    }

    public void showProgress(String colorName)
    {
        OsmanliProgress.open(this, colorName);
    }
}
