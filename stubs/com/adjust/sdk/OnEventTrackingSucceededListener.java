/* Stand-in for the Adjust SDK's OnEventTrackingSucceededListener (not served here). */
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData);
}
