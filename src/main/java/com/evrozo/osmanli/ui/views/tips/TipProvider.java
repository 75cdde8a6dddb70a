/*
 * Host contract for TipsDialog: supplies the tips and the bundle name, and gets hooks around each
 * tip. beforeShown must invoke its callback, or the tip never appears.
 */
package com.evrozo.osmanli.ui.views.tips;

public interface TipProvider {

    interface ActionComplete {
        void actionComplete();
    }

    int getTipCount();

    String getBundleName();

    Tip getTip(int index);

    void beforeShown(int index, ActionComplete completed);

    void afterShown(int index, ActionComplete completed);

    void tipsFinished();
}
