/* Stand-in for the Adjust SDK's AdjustEventFailure (not served here): a tracked event the server refused. */
package com.adjust.sdk;

public class AdjustEventFailure {
    public String eventToken;
    public String message;

    @Override
    public String toString() {
        return "Event Failure msg:" + message + " event:" + eventToken;
    }
}
