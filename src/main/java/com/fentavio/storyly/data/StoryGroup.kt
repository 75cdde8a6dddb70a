package com.fentavio.storyly.data

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One story group of the response. A group with a template is filled per user; one past
 * end_time is not shown. The seen, dismissed and position state is the device's, not the server's.
 */
@Serializable
@Parcelize
internal data class StoryGroup(
    val id: Int,
    val title: String = "",
    @SerialName("icon_image_url")
    val iconUrl: String? = null,
    @SerialName("thumbnail_url")
    val thumbnailUrl: String? = null,
    val pinned: Boolean = false,
    val type: StorylyGroupType = StorylyGroupType.Default,
    val priority: Int = 0,
    var stories: List<StoryItem>,
    val labels: Set<String>? = null,
    @SerialName("template")
    val storylyTemplate: StorylyTemplateItem? = null,
    @SerialName("end_time")
    val expireTime: Long? = null
) : Parcelable {
    /** The key of the group's stories in the seen state. */
    val uid: String get() = id.toString()

    @Transient
    @IgnoredOnParcel
    var allSeen: Boolean = false

    @Transient
    @IgnoredOnParcel
    var dismissed: Boolean = false

    @Transient
    @IgnoredOnParcel
    var index: Int = 0
}
