/*
 * Implemented by hosts that expose a BusinessFragmentManager to their fragments.
 */
package com.evrozo.mobile.framework.infrastructure.business;

public interface BusinessFragmentContainer {

    BusinessFragmentManager getBusinessFragmentManager();
}
