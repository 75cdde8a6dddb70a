/*
 * Callback that receives a StorylyExternalView on load; as a fun interface it accepts a lambda.
 */
package com.fentavio.storyly.external

import androidx.annotation.Keep

@Keep
public fun interface StorylyExternalViewListener {
    public fun onLoad(
        externalView: StorylyExternalView
    )
}
