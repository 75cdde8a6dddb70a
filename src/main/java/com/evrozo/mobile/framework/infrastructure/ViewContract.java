package com.evrozo.mobile.framework.infrastructure;

/**
 * This is an interface marker for all ViewContract interfaces. All ViewContracts should implement this interface.
 **/
public interface ViewContract {
}
