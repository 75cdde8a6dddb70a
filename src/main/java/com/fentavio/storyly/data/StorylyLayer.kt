/*
 * Base parcelable, serializable layer with no stored state: duration and opacity are null unless a
 * subclass overrides them.
 */
package com.fentavio.storyly.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal open class StorylyLayer : Parcelable {
    internal open val duration: Float?
        get() = null
    internal open val opacity: Float?
        get() = null
}
