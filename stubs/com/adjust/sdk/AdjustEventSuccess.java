/* Stand-in for the Adjust SDK's AdjustEventSuccess (not served here): a tracked event the server accepted. */
package com.adjust.sdk;

public class AdjustEventSuccess {
    public String eventToken;
    public String message;

    @Override
    public String toString() {
        return "Event Success msg:" + message + " event:" + eventToken;
    }
}
