/*
 * Describes one template entry decoded from JSON, where the max_story_count key fills the count,
 * and it can be passed as a parcel.
 */
package com.fentavio.storyly.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class StorylyTemplateItem(
    val source: String,
    @SerialName("max_story_count")
    val maxStoryCount: Int
) : Parcelable
