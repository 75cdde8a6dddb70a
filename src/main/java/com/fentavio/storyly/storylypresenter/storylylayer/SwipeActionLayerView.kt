/*
 * Draws a bottom-anchored swipe prompt: an arrow image above a centered text label, stacked in a
 * vertical holder and bouncing endlessly. The constructor builds the views, attaches them and
 * starts both animations. bindLayerItem then applies font, text and colors from text layer content
 * and reports the load through onLayerLoad. recycle empties the holder and then this layer, so
 * neither keeps its children.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fentavio.storyly.R
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.data.TextLayerContent

internal class SwipeActionLayerView(context: Context) : BaseLayerView(context) {

    /**
     * Built on the first getSwipeActionView call; the init block makes that call, so the same
     * holder is attached first and filled later.
     */
    private val swipeActionHolder: Lazy<LinearLayout> = lazy(LinearLayoutFactory(context))
    lateinit var actionButton: TextView
    var arrowView: ImageView = ImageView(context)

    init {
        // The holder is attached with match-parent width and wrap-content height (-1, -2) before
        // it has any children.
        addView(getSwipeActionView(), FrameLayout.LayoutParams(-1, -2))

        arrowView.apply {
            isClickable = false
            adjustViewBounds = true
            setImageResource(R.drawable.st_action_arrow_up)
        }
        // Arrow height comes from a dimension resource while width wraps, and adjustViewBounds
        // lets the image keep its aspect ratio.
        val arrowViewLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            context.resources.getDimension(R.dimen.st_swipe_action_image_height).toInt()
        ).apply { gravity = Gravity.CENTER_HORIZONTAL }
        actionButton = TextView(context).apply {
            isClickable = false
            setBackgroundColor(Color.TRANSPARENT)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            isAllCaps = false
            setTextColor(Color.WHITE)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.st_swipe_action_button_text_size)
            )

            // The same padding dimension is applied to all four sides.
            setPadding(
                context.resources.getDimension(R.dimen.st_swipe_action_padding).toInt(),
                context.resources.getDimension(R.dimen.st_swipe_action_padding).toInt(),
                context.resources.getDimension(R.dimen.st_swipe_action_padding).toInt(),
                context.resources.getDimension(R.dimen.st_swipe_action_padding).toInt()
            )
        }
        val actionButtonLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER_HORIZONTAL }
        getSwipeActionView().run {
            addView(arrowView, arrowViewLayoutParams)
            addView(actionButton, actionButtonLayoutParams)
        }
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.BOTTOM }

        // Both animations start here, before any layout pass, so x and y are still 0 and the moves
        // become 0 to 40 px and 0 to 20 px downward.
        arrowView.startAnimation(getArrowImageViewAnimation())
        actionButton.startAnimation(getActionButtonAnimation())
    }

    /**
     * Animation related to [actionButton] view
     */
    private fun getActionButtonAnimation() = TranslateAnimation(
        actionButton.x,
        actionButton.x,
        actionButton.y,
        actionButton.y + 20f
    ).apply {
        // fillAfter keeps the last frame, and with REVERSE and INFINITE the label moves 20 px down
        // over 850 ms and back, without end.
        fillAfter = true
        duration = 850
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }

    /**
     * Animation related to [arrowView] view
     */
    private fun getArrowImageViewAnimation() = AnimationSet(false).apply {
        // Duration and repeatMode are set on the set, while each child sets its own INFINITE
        // repeatCount so both parts keep looping.
        fillAfter = true
        duration = 850
        repeatMode = Animation.REVERSE

        val translateAnimation = TranslateAnimation(
            arrowView.x,
            arrowView.x,
            arrowView.y,
            arrowView.y + 40f
        ).apply { repeatCount = Animation.INFINITE }

        // Scales width up to 110% and height down to 80% around the view's center (0.5, 0.5
        // relative to itself), alongside the 40 px downward move.
        val scaleAnimation = ScaleAnimation(
            1f,
            1.1f,
            1f,
            .8f,
            Animation.RELATIVE_TO_SELF,
            .5f,
            Animation.RELATIVE_TO_SELF,
            .5f
        ).apply { repeatCount = Animation.INFINITE }

        addAnimation(translateAnimation)
        addAnimation(scaleAnimation)
    }

    private fun getSwipeActionView(): LinearLayout {
        return swipeActionHolder.value
    }

    @Suppress("SpellCheckingInspection")
    fun bindLayerItem(storylyLayerItem: StorylyLayerItem) {
        // Returns without binding when the content is not TextLayerContent, and onLayerLoad is
        // then not called.
        val actionContent = storylyLayerItem.content as? TextLayerContent ?: return
        this@SwipeActionLayerView.storylyLayerItem = storylyLayerItem
        // The font path comes from the font name: a name such as Abc-Bold loads
        // fonts/Abc/Abc-Bold.ttf; any failure, such as a missing asset, falls back to the default
        // typeface.
        val fontTypeface = try {
            Typeface.createFromAsset(
                context.assets,
                "fonts/${actionContent.font.split("-")[0]}/${actionContent.font}.ttf"
            )
        } catch (e: Exception) {
            Typeface.DEFAULT
        }
        with(actionButton) {
            typeface = fontTypeface
            setTextColor(actionContent.textColor.color)
            text = actionContent.text
        }
        // Tints the arrow image with the content's arrow color.
        arrowView.setColorFilter(actionContent.arrowColor.color)
        // The load is reported only after the font, text and colors are applied.
        onLayerLoad()
    }

    override fun recycle() {
        // Clears the holder's children first, then removes the holder itself from this layer.
        getSwipeActionView().removeAllViews()
        removeAllViews()
    }
}
