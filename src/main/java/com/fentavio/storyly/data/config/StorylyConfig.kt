/*
 * Holds a configuration update time, serialized under the key update_time and parcelable for
 * passing between Android components.
 */
package com.fentavio.storyly.data.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@Parcelize
internal data class StorylyConfig(
    @SerialName(value = "update_time")
    var updateTime: Long? = null
) : Parcelable
