/*
 * Callback that reports the position of the item chosen from a list.
 */
package com.evrozo.osmanli.listener;

public interface DialogListener {
    void onItemSelected(int position);
}
