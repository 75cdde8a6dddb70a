/*
 * Handles a tap on a story group cell. It takes the group bound to the holder and finds that
 * group's index in the adapter's list. It then records a Selected analytics event for the group's
 * current story and list position, and only after that reports the selection to the recycler view.
 */
package com.fentavio.storyly.storylylist

import android.view.View
import com.fentavio.storyly.analytics.Analytics
import com.fentavio.storyly.analytics.AnalyticsEvent
import com.fentavio.storyly.analytics.AnalyticsPositions

internal class GroupClickListener(val outer: StorylyListRecyclerView.GroupAdapter, val holder: StoryGroupItemView) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A holder with no bound group ignores the tap.
        this.holder.storylyGroupItem?.let { storyGroup ->
            val groupIndex =
                this.outer.groups().indexOfFirst { it?.id == storyGroup.id }

            val story = storyGroup.stories[storyGroup.storyIndex()]

            Analytics.track(
                this.outer.storylyListRecyclerView.storylyTracker,
                AnalyticsEvent.Selected,
                storyGroup = storyGroup,
                story = story,
                positions = AnalyticsPositions.of(
                    list = this.outer.groups(),
                    target = storyGroup,
                    customPositions = this.outer.storylyListRecyclerView.groupPositions
                )
            )

            this.outer.storylyListRecyclerView.onStorylyGroupSelected(storyGroup, groupIndex)
        }
    }
}
