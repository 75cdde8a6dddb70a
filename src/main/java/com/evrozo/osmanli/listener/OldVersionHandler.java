/*
 * Gives a caller two choices: open the app store or continue.
 */
package com.evrozo.osmanli.listener;

public interface OldVersionHandler {
    void openAppStore();
    void continueToApp();
}
