/*
 * Holds the decoded story groups and an optional ad, and can be passed between Android components
 * as a parcel.
 */
package com.fentavio.storyly.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal class StorylyData(
    @SerialName("story_groups")
    val groupItems: List<StoryGroup>,
    val ad: Ad? = null
) : Parcelable {

    companion object
}
