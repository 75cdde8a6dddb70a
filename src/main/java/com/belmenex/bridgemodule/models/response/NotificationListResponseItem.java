/*
 * Notification list response; Gson fills the items from the JSON key Item and the unread count
 * from UnreadMessageCount.
 */
package com.belmenex.bridgemodule.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListResponseItem extends BaseResponse {
    @SerializedName("Item")
    private List<NotificationItem> notificationItems;
    /**
     * A primitive int, so a missing key leaves it at 0.
     */
    @SerializedName("UnreadMessageCount")
    private int unreadMessageCount;

    public NotificationListResponseItem() {

    }

    public List<NotificationItem> getNotificationItems() {
        return notificationItems;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setNotificationItems(List<NotificationItem> notificationItems) {
        this.notificationItems = notificationItems;
    }


    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    @Override
    public String toString() {
        // Prints the count first, then the list through each item's toString, then the inherited
        // toString.
        return
                "UnreadMessageCount = " + String.valueOf(unreadMessageCount) +
                        " NotificationListResponseItem { " +
                        "notificationItems = " + notificationItems +
                        " } " + super.toString();
    }
}
