/* Stand-in for the Adjust SDK's OnEventTrackingFailedListener (not served here). */
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData);
}
