/*
 * Callback asked for an external view, given the listener through which to deliver it.
 */
package com.fentavio.storyly.external

import androidx.annotation.Keep

@Keep
public fun interface StorylyExternalViewProvider {
    public fun onRequest(
        externalViewListener: StorylyExternalViewListener,
    )
}
