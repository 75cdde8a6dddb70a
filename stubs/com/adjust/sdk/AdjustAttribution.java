/* Stand-in for the Adjust SDK's AdjustAttribution (not served here): where the install came from. */
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
    public String campaign;
}
