/*
 * Describes a video layer with position, size and rotation, usable with both serialization and
 * parcels, and derives where the video and its thumbnail come from by checking which of its URL or
 * path fields are set.
 */
package com.fentavio.storyly.data

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
internal data class StorylyVodLayer(
    @SerialName("x")
    val posX: Float,
    @SerialName("y")
    val posY: Float,
    @SerialName("w")
    val width: Float,
    @SerialName("h")
    val height: Float,
    @SerialName("video_url")
    var videoUrl: String? = null,
    @SerialName("video_path")
    var videoPath: String? = null,
    @SerialName("thumbnail_url")
    var thumbnailUrl: String? = null,
    @SerialName("thumbnail_path")
    var thumbnailPath: String? = null,
    @SerialName("rotation")
    val rotation: Float = 0f
) : StorylyLayer() {
    /**
     * A URL wins over a path, and with neither set it still falls back to VideoUrl; for example,
     * videoUrl=null with videoPath="a.mp4" gives VideoPath. Computed when the object is created,
     * so later changes to the var fields do not update it.
     */
    @SerialName("videoSource")
    val videoSource: VideoSourceType = if (videoUrl != null) {
        VideoSourceType.VideoUrl
    } else if (videoPath != null) {
        VideoSourceType.VideoPath
    } else {
        VideoSourceType.VideoUrl
    }

    /**
     * Same rule as videoSource, applied to the thumbnail fields.
     */
    @SerialName("thumbnailSource")
    val thumbnailSource: ThumbnailSourceType = if (thumbnailUrl != null) {
        ThumbnailSourceType.ThumbnailUrl
    } else if (thumbnailPath != null) {
        ThumbnailSourceType.ThumbnailPath
    } else {
        ThumbnailSourceType.ThumbnailUrl
    }

    /**
     * Leaves out the two derived source fields.
     */
    override fun toString(): String =
        "StorylyVodLayer(x=$posX, y=$posY, w=$width, h=$height, videoUrl=$videoUrl, videoPath=$videoPath, " +
            "thumbnailUrl=$thumbnailUrl, thumbnailPath=$thumbnailPath, rotation=$rotation)"

    enum class VideoSourceType {
        VideoUrl,
        VideoPath
    }

    enum class ThumbnailSourceType {
        ThumbnailUrl,
        ThumbnailPath
    }

}
