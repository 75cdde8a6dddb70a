/*
 * Callback pair reporting whether initialization succeeded or failed with an
 * InitializationException.
 */
package com.belmenex.dumrul;

import com.belmenex.dumrul.rest.models.exception.InitializationException;

public interface DumrulInitListener {
    void onInitComplete();

    void onInitFail(InitializationException e);
}
