package com.fentavio.storyly

/**
 * What the widget is started with: the instance token (storylyId) and the user's segmentation.
 */
data class StorylyInit(
    val storylyId: String,
    val segmentation: StorylySegmentation = StorylySegmentation()
)

/**
 * The user's labels. With dynamic segmentation on, the callback decides per group whether it is
 * shown; otherwise the labels only key the cached response.
 */
data class StorylySegmentation(
    val labels: Set<String> = emptySet(),
    val isDynamicSegmentationEnabled: Boolean = false,
    val dynamicSegmentationCallback: DynamicSegmentationCallback = DynamicSegmentationCallback { groupLabels, labels ->
        // A group without labels is for everyone; one with labels needs all of them on the user.
        groupLabels == null || labels.containsAll(groupLabels)
    }
)

fun interface DynamicSegmentationCallback {
    fun filter(groupLabels: Set<String>?, labels: Set<String>): Boolean
}
