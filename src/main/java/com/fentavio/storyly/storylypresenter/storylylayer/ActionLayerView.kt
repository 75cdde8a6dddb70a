/*
 * Shows a text layer as a single-line button inside a FrameLayout, sized and placed as percentages
 * of its parent. bindLayerItem stores the TextLayerItem, sets font, text size, colour, alignment
 * and rotation, then calls onLayerLoad. On the first pre-draw, layoutInParent adds the button,
 * styles it, measures it, styles it again with the real height, then sets size and margins.
 * updateButtonStyle and layoutInParent both read storylyLayer, so bindLayerItem with a
 * TextLayerItem must run before either of them.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import com.fentavio.storyly.R
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.data.TextLayerItem
import kotlin.math.max
import kotlin.math.roundToInt

internal class ActionLayerView(context: Context) : BaseLayerView(context) {

    /**
     * Indexed by the layer's gravity value: 0 is start, 1 is centre, 2 is end, and any other index
     * throws while binding.
     */
    private val gravities = listOf(
        Gravity.START,
        Gravity.CENTER,
        Gravity.END
    )

    private lateinit var storylyLayer: TextLayerItem
    /**
     * Must be assigned before a click, since the click listener calls it directly.
     */
    internal lateinit var onUserActionClick: (StorylyLayerItem) -> Unit

    /**
     * Created on first use; the click listener reads storylyLayerItem at click time, so it passes
     * the most recently bound item.
     */
    private val actionButton: AppCompatButton by lazy {
        AppCompatButton(context).apply {
            isAllCaps = false
            isSingleLine = true

            setOnClickListener {
                onUserActionClick.invoke(storylyLayerItem)
            }
        }
    }

    init {
        // Runs once, just before the first draw, when the parent already has its size; if the
        // parent is not a FrameLayout, nothing is laid out here.
        doOnPreDraw {
            (parent as? FrameLayout)?.let {
                layoutInParent(it.width, it.height)
            }
        }
    }

    fun bindLayerItem(storylyLayerItem: StorylyLayerItem) {
        val layer = storylyLayerItem.storylyLayer
        // Layers of any other type are ignored, and onLayerLoad is not called for them.
        if (layer is TextLayerItem) {
            storylyLayer = layer
            this.storylyLayerItem = storylyLayerItem

            // A font named "Sans-Bold" resolves to fonts/Sans/Sans-Bold.ttf, and a name without a
            // dash is also used as the folder name; a missing asset falls back to the default
            // typeface.
            val typeface: Typeface = try {
                Typeface.createFromAsset(
                    context.assets,
                    "fonts/${storylyLayer.font.split("-")[0]}/${storylyLayer.font}.ttf"
                )
            } catch (e: Exception) {
                Typeface.DEFAULT
            }

            actionButton.apply {
                this.typeface = typeface
                setTextColor(storylyLayer.textColor.color)

                val initialFontSize =
                    resources.getDimension(R.dimen.st_button_action_initial_text_size)
                val step = resources.getDimension(R.dimen.st_button_action_text_size_step)

                // Text size grows linearly in pixels: with a 10px base and a 2px step, a textSize
                // of 3 gives 16px.
                val fontSize = initialFontSize + (step * storylyLayer.textSize)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                text = storylyLayer.text
            }

            // Rotating about the top-left corner keeps that corner at the x and y margins set in
            // layoutInParent.
            pivotX = 0f
            pivotY = 0f
            rotation = storylyLayer.rotation

            actionButton.gravity = gravities[storylyLayer.gravity] or Gravity.CENTER_VERTICAL
            actionButton.ellipsize = TextUtils.TruncateAt.END

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                actionButton.elevation = 0f
            }

            onLayerLoad.invoke()
        }
    }

    /**
     * Removing the button lets a later layoutInParent add it again, since addView throws while the
     * button still has this parent.
     */
    override fun recycle() {
        removeAllViews()
    }

    fun updateButtonStyle() {
        // Before measuring, measuredHeight is 0, so the radius is 0. Otherwise the height is
        // halved with integer division and scaled by the percentage: a height of 81 and a
        // cornerRadius of 50 give 40 * 0.5 = 20px, and 100 gives fully rounded ends.
        val cornerRadiusRatio =
            ((measuredHeight / 2) * (storylyLayer.cornerRadius / 100f))

        val buttonBgDrawable =
            ContextCompat.getDrawable(context, R.drawable.st_button_action_bg)?.mutate() as GradientDrawable

        buttonBgDrawable.setColor(storylyLayer.backgroundColor.color)

        val initialBorderThickness =
            resources.getDimensionPixelSize(R.dimen.st_button_action_border_initial_thickness)

        // Border width in pixels is the base thickness plus one step for each unit of
        // borderThickness.
        val borderThickness = initialBorderThickness +
            (storylyLayer.borderThickness * resources.getDimensionPixelSize(R.dimen.st_button_action_border_thickness_step))

        buttonBgDrawable.setStroke(borderThickness, storylyLayer.borderColor.color)

        buttonBgDrawable.cornerRadius = cornerRadiusRatio

        actionButton.background = buttonBgDrawable

        // Horizontal padding is at least the corner radius, so text stays clear of the rounded
        // ends.
        actionButton.setPadding(
            max(
                resources.getDimensionPixelSize(R.dimen.st_button_action_bg_left_padding),
                cornerRadiusRatio.toInt()
            ),
            resources.getDimensionPixelSize(R.dimen.st_button_action_bg_top_padding),
            max(
                resources.getDimensionPixelSize(R.dimen.st_button_action_bg_right_padding),
                cornerRadiusRatio.toInt()
            ),
            resources.getDimensionPixelSize(R.dimen.st_button_action_bg_bottom_padding)
        )
    }

    fun layoutInParent(parentMeasureWidth: Int, parentMeasureHeight: Int) {
        addView(
            actionButton,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        // The style is applied before and after measuring, as the corner radius depends on the measured height.
        updateButtonStyle()
        // UNSPECIFIED lets the button report its wrap-content size, which feeds the second style
        // pass and the default layout size.
        measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        updateButtonStyle()

        var layoutParams =
            FrameLayout.LayoutParams(measuredWidth, measuredHeight)

        // The size comes from the parent only when both width and height are set: 50 percent of a
        // 1080px parent gives 540px, and the button then fills this view. Otherwise the measured
        // size stays.
        storylyLayer.width?.let { w ->
            storylyLayer.height?.let { h ->
                layoutParams = FrameLayout.LayoutParams(
                    (parentMeasureWidth * (w / 100f)).roundToInt(),
                    (parentMeasureHeight * (h / 100f)).roundToInt()
                )

                actionButton.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }

        // Position is a percentage of the parent: an x of 10 in a 1080px parent gives a 108px
        // start margin.
        layoutParams.marginStart = (parentMeasureWidth * (storylyLayer.x / 100f)).roundToInt()
        layoutParams.topMargin = (parentMeasureHeight * (storylyLayer.y / 100f)).roundToInt()

        this.layoutParams = layoutParams
    }
}
