/*
 * Shows a short-lived seek overlay for the current story inside a holder view. Assigning
 * storylyGroupItem hides the holder and, for one item type, inflates a SeekCenterView into it and
 * stores it as centerView. Calls to showBackward or showForward on centerView add up a seek amount
 * and update its label. fadeInAndOut fades the holder in, waits and fades it out, and then
 * HideCenterViewTask hides it and calls reset, which reports the seek to analytics and clears it.
 */
package com.fentavio.storyly.storylypresenter.storylycenter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentavio.storyly.R
import com.fentavio.storyly.analytics.Analytics
import com.fentavio.storyly.analytics.AnalyticsEvent
import com.fentavio.storyly.data.StoryItem
import com.fentavio.storyly.data.StorylyGroupItem
import com.fentavio.storyly.databinding.StVodCenterViewBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class VodCenterView(
    internal val holder: ViewGroup,
    private val storylyTracker: Analytics
) {
    /**
     * Bound to the main looper so the delayed fade-out runs on the UI thread that owns the
     * holder's animations.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    internal var centerView: BaseCenterView? = null

    /**
     * Every assignment runs ItemChangeObserver.afterChange, which rebuilds the holder's content.
     */
    internal var storylyGroupItem: StorylyGroupItem? by ItemChangeObserver(this)

    internal val storyItem: StoryItem? get() = storylyGroupItem?.storyItem

    fun fadeInAndOut() {
        // Dropping pending callbacks and the running animation lets a repeated call restart the
        // whole cycle, so an older fade-out cannot hide the holder early.
        handler.removeCallbacksAndMessages(null)
        holder.animate().cancel()
        holder.alpha = 0f
        holder.visibility = View.VISIBLE
        holder.animate().alpha(1f).setDuration(400).let {
            it.withEndAction {
                handler.removeCallbacksAndMessages(null)
                // The holder stays fully opaque for 1200 ms and then fades out over 400 ms;
                // clearing first leaves only one fade-out pending.
                handler.postDelayed(
                    {
                        holder.animate().cancel()
                        holder.animate().alpha(0f).setDuration(400)
                            .withEndAction(HideCenterViewTask(this@VodCenterView))
                    },
                    1200
                )
            }
        }
    }

    internal inner class SeekCenterView(
        internal val binding: StVodCenterViewBinding
    ) : BaseCenterView(binding.root) {
        /**
         * Seek state for one burst: position when the burst began, the current step total and the
         * last direction, where true is backward and null means no seek since reset.
         */
        private var startTime: Long = 0
        private var seekAmount: Int = 0
        private var lastDirection: Boolean? = null

        override fun reset() {
            // Only the final direction's total is reported. With startTime 50, two backward seeks
            // give seekAmount 20 and target 30; back, back, forward gives target 60, because a
            // direction change restarts seekAmount at 10 but keeps startTime. With no seek since
            // the last reset, both values are 0.
            storylyTracker.trackStorylyEvent(
                AnalyticsEvent.IVodSeeked,
                storylyGroupItem,
                storyItem,
                extras = buildJsonObject {
                    put("current_time", startTime)
                    put(
                        "target_time",
                        if (lastDirection == true) startTime - seekAmount else startTime + seekAmount
                    )
                }
            )
            // Clearing lastDirection makes the next seek read a fresh startTime.
            startTime = 0
            seekAmount = 0
            lastDirection = null
        }

        override fun showBackward() {
            // seek runs first so the label shows the updated total.
            seek(true)
            setDirectionVisible(true)
            binding.stSeekBackwardText.text =
                layout.context.resources.getString(R.string.st_ivod_seconds, seekAmount)
        }

        override fun showForward() {
            seek(false)
            setDirectionVisible(false)
            binding.stSeekForwardText.text =
                layout.context.resources.getString(R.string.st_ivod_seconds, seekAmount)
        }

        private fun setDirectionVisible(isVisible: Boolean) {
            if (isVisible) {
                binding.stSeekBackwardText.visibility = View.VISIBLE
                binding.stSeekForwardText.visibility = View.GONE
            } else {
                binding.stSeekBackwardText.visibility = View.GONE
                binding.stSeekForwardText.visibility = View.VISIBLE
            }
        }

        // Repeated seeks in the same direction add up in steps of 10; a direction change restarts at 10.
        private fun seek(isBackward: Boolean) {
            val lastDirection = lastDirection
            if (lastDirection == null) {
                seekAmount = 10
                val storyItem = storyItem
                // Without a story item or current time, startTime is Long.MIN_VALUE, and the
                // reported target is that value offset by seekAmount.
                startTime = storyItem?.currentTime ?: Long.MIN_VALUE
            } else if (lastDirection == isBackward) {
                seekAmount += 10
            } else {
                seekAmount = 10
            }
            this.lastDirection = isBackward
        }
    }

    internal sealed class BaseCenterView(
        internal val layout: ViewGroup
    ) {
        abstract fun reset()

        abstract fun showBackward()

        abstract fun showForward()
    }

    private class ItemChangeObserver(
        private val owner: VodCenterView
    ) : ObservableProperty<StorylyGroupItem?>(null) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: StorylyGroupItem?,
            newValue: StorylyGroupItem?
        ) = with(owner) {
            // Hidden on every change, null included, so a stale overlay does not stay on screen.
            holder.visibility = View.GONE

            if (newValue != null) {
                holder.removeAllViews()

                // Only ordinal 1 gets a center view; for other types the holder is left empty.
                val baseView = when (newValue.type.ordinal) {
                    1 -> {
                        val vodBinding = StVodCenterViewBinding
                            .inflate(LayoutInflater.from(owner.holder.context))

                        SeekCenterView(vodBinding)
                    }
                    else -> null
                }

                if (baseView != null) {
                    owner.centerView = baseView
                    (owner.centerView)?.layout?.let { view ->
                        holder.addView(view)
                    }
                }
            }
        }
    }
}
