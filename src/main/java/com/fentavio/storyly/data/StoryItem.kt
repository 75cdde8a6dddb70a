package com.fentavio.storyly.data

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

/**
 * One story: its layers, and when it expires (ms since the epoch; never when absent).
 */
@Serializable
@Parcelize
internal class StoryItem(
    val id: Int,
    val title: String = "",
    @SerialName("expire_at")
    val expireAt: Long? = null,
    val layer: StorylyLayerContainer = StorylyLayerContainer()
) : Parcelable {
    @Transient
    @IgnoredOnParcel
    var seen: Boolean = false

    @Transient
    @IgnoredOnParcel
    var index: Int = 0

    /** A deep copy, so that a copy's layers can be filled without touching this story's. */
    fun copy(): StoryItem = Json.decodeFromString(serializer(), Json.encodeToString(serializer(), this)).also {
        it.seen = seen
        it.index = index
    }
}

@Serializable
@Parcelize
internal data class StorylyLayerContainer(
    val items: List<StorylyLayerItem?>? = null
) : Parcelable
