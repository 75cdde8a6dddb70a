/*
 * Callback that reports the type of the alert button that was clicked.
 */
package com.evrozo.mobile.framework.ui.model.alert;

public interface AlertListener {

    void onAlertButtonClicked(AlertButtonType alertButtonModel);
    
}
