package com.evrozo.mobile.framework.di;

/**
 * Grants an instance the ability to be retained.
 */
public interface RetainIdProvider {
    /**
     * @return true if the instance should be retained, false otherwise
     */
    boolean retain();

    /**
     * @return unique id under which the instance is retained
     */
    String provideUniqueId();
}
