/*
 * Turns a notification-list response into the unread message count reported to the caller, after
 * storing the returned session key in MTXBridgeManager. Its resend method repeats
 * getUnreadMessageCount with the stored login type and listener.
 */
package com.belmenex.bridgemodule.requests;

import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.data.BridgeTokenAwareInnerListener;
import com.belmenex.bridgemodule.models.response.NotificationListResponseItem;

class UnreadCountTokenListener implements BridgeTokenAwareInnerListener<NotificationListResponseItem, Integer> {
    final UnreadCountCallback parent;

    UnreadCountTokenListener(UnreadCountCallback parent) {
        this.parent = parent;
    }

    @Override
    public Integer onServiceResponseArrived(NotificationListResponseItem value) {
        MTXBridgeManager.getInstance().setSessionKey(value.getResult().getSessionKey());
        // Only the count taken from the response is returned; the notification items are
        // discarded.
        return value.getUnreadMessageCount();
    }

    @Override
    public void resend() {
        parent.requests.getUnreadMessageCount(parent.type, parent.listener);
    }
}
