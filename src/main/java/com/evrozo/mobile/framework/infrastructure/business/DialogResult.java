/*
 * Callback pair for a dialog's confirm and cancel outcomes.
 */
package com.evrozo.mobile.framework.infrastructure.business;

public interface DialogResult {
  void onDialogOk();

  void onDialogCancel();
}
