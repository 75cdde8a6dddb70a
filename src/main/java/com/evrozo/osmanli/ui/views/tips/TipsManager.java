/*
 * Stores which tips have been seen as boolean flags in persistent key-value storage, and decides
 * whether the tips dialog opens. The bundle name is the key for the whole bundle; the bundle name
 * plus an underscore and the index is the key for a single tip, so tip 2 of bundle home uses
 * home_2. TipsDialog writes these flags as the user moves through tips, and showTips reads the
 * bundle flag before showing anything.
 */
package com.evrozo.osmanli.ui.views.tips;

import androidx.fragment.app.FragmentManager;

import com.evrozo.mobile.framework.data.storage.KeyValueStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TipsManager {

    private final KeyValueStorage storage;

    @Inject
    public TipsManager(StorageManager storageManager) {
        storage = storageManager.getPersistentKeyValueStorage();
    }

    public boolean isAllTipsShown(TipProvider tipProvider) {
        return storage.getBoolean(tipProvider.getBundleName(), false);
    }

    public boolean isTipShown(TipProvider tipProvider, int index) {
        return storage.getBoolean(tipProvider.getBundleName() + "_" + index, false);
    }

    public void setBundleAsShown(TipProvider tipProvider) {
        storage.setBoolean(tipProvider.getBundleName(), true);
    }

    public void setTipAsShown(TipProvider tipProvider, int index) {
        storage.setBoolean(tipProvider.getBundleName() + "_" + index, true);
    }

    public void showTips(TipProvider tipProvider, FragmentManager manager) {

        // A provider with no tips never gets a dialog.
        if (tipProvider.getTipCount() <= 0) {
            return;
        }

        // One tips dialog is kept under this tag; an attached one is dismissed and replaced with a
        // fresh instance.
        TipsDialog tipsDialog = (TipsDialog) manager.findFragmentByTag("TIPS_DIALOG");

        if (tipsDialog == null) {
            tipsDialog = new TipsDialog();
        } else {
            if (tipsDialog.isAdded()) {
                tipsDialog.dismiss();
                tipsDialog = new TipsDialog();
            }
        }

        String bundleName = tipProvider.getBundleName();

        // Once the bundle flag is set, no dialog is shown for this provider.
        if (!storage.getBoolean(bundleName, false)) {
            tipsDialog.show(manager, "TIPS_DIALOG");
        }
    }

    /**
     * Reads the bundle flag, the same key isAllTipsShown uses, not a per-tip key.
     */
    public boolean isTipShown(String bundleName) {
        return storage.getBoolean(bundleName, false);
    }
}
