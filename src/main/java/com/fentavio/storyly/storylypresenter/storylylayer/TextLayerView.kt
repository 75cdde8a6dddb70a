/*
 * Renders one text layer inside a parent frame. bindLayerItem stores the layer data and the raw
 * text, then a one-shot pre-draw listener passes the parent frame's size to applyLayout.
 * applyLayout turns the layer's percentage position and size into pixel margins and dimensions,
 * then styles the shared child text view. storylyLayer must be bound before that first pre-draw,
 * because reading an uninitialized lateinit property throws.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.OneShotPreDrawListener
import com.fentavio.storyly.R
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.data.TextLayerData
import com.fentavio.storyly.util.ui.ShadowSpan
import kotlin.math.roundToInt

internal class TextLayerView(context: Context) : BaseLayerView(context) {
    lateinit var storylyLayer: TextLayerData

    private val textAlignments: List<Int>


    /**
     * Indexed by valign: 0 is top, 1 is center and 2 is bottom, and any other value throws.
     */
    private var gravities: List<Int> = listOf(Gravity.TOP, Gravity.CENTER, Gravity.BOTTOM)

    init {
        // Indexed by textAlign in the same 0, 1, 2 order as gravities.
        textAlignments = listOf(View.TEXT_ALIGNMENT_TEXT_START, View.TEXT_ALIGNMENT_CENTER, View.TEXT_ALIGNMENT_TEXT_END)
        // Lay out once the parent frame has been measured
        OneShotPreDrawListener.add(this) {
            // A parent that is not a FrameLayout gets no layout.
            val layout = parent as? FrameLayout
            layout?.let {
                applyLayout(parentMeasureWidth = it.width, parentMeasureHeight = it.height)
            }
        }
    }

    /**
     * The text view is built on first access and is shared by bind and layout.
     */
    private val textViewLazy = lazy {
        AppCompatTextView(context).apply {
            setTextIsSelectable(false)
            isClickable = false
        }
    }

    private val textView: AppCompatTextView by textViewLazy

    /**
     * This removes the child text view, which applyLayout adds again.
     */
    override fun recycle() {
        removeAllViews()
    }

    fun bindLayerItem(storylyLayerItem: StorylyLayerItem) {
        val layer = storylyLayerItem.component as? TextLayerData
        layer?.let {
            storylyLayer = it
            setStorylyLayerItem(storylyLayerItem = storylyLayerItem)
            textView.text = storylyLayer.text
            // A top-left pivot makes the layer rotate around its origin corner instead of its
            // center.
            pivotX = 0f
            pivotY = 0f
            rotation = storylyLayer.rotation
            onLayerLoad()
        }
    }

    fun applyLayout(parentMeasureWidth: Int, parentMeasureHeight: Int) {
        addView(textView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // Width is a percentage of the parent, so width 50 on a 1080 px parent gives 540 px.
        var vGroupLayoutParams = LayoutParams(
            (parentMeasureWidth.toFloat() * (storylyLayer.width / 100)).roundToInt(),
            LayoutParams.WRAP_CONTENT
        )
        // With a fixed height, the text view fills the box so vertical gravity has room to act.
        storylyLayer.height?.let {
            vGroupLayoutParams = LayoutParams(
                (parentMeasureWidth.toFloat() * (storylyLayer.width / 100)).roundToInt(),
                (parentMeasureHeight.toFloat() * (it / 100)).roundToInt()
            )
            textView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // For example, with x 10, width 50 and a parent of 1080, start is 108 and end is 1080 -
        // (108 + 540) = 432.
        vGroupLayoutParams.marginStart = ((storylyLayer.x / 100) * parentMeasureWidth).roundToInt()
        vGroupLayoutParams.marginEnd =
            (parentMeasureWidth.toFloat() - ((storylyLayer.x / 100) * parentMeasureWidth.toFloat() +
                parentMeasureWidth.toFloat() * (storylyLayer.width / 100))
            ).roundToInt()
        vGroupLayoutParams.topMargin = (parentMeasureHeight.toFloat() * (storylyLayer.y / 100)).roundToInt()
        layoutParams = vGroupLayoutParams

        // "Roboto-Bold" loads fonts/Roboto/Roboto-Bold.ttf, and any load failure falls back to the
        // default typeface.
        val tf: Typeface? = try {
            Typeface.createFromAsset(context.assets, "fonts/${storylyLayer.fontFamily.split("-")[0]}/${storylyLayer.fontFamily}.ttf")
        } catch (e: Exception) {
            Typeface.DEFAULT
        }
        textView.typeface = tf
        textView.setTextColor(storylyLayer.textColor.color)
        // Pixel size is the base dimension plus textSize steps times the step dimension.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.st_text_initial_text_size) +
                storylyLayer.textSize * context.resources.getDimension(R.dimen.st_text_text_size_step)
        )
        textView.textAlignment = textAlignments[storylyLayer.textAlign]
        textView.gravity = gravities[storylyLayer.valign]
        textView.setShadowLayer(8f, 0f, 0f, 0)
        textView.setPadding(8, 0, 8, 0)

        // The span covers the whole text and reads textAlignment, so alignment must be set before
        // this point.
        val text = SpannableString(storylyLayer.text)
        text.setSpan(
            ShadowSpan(storylyLayer.textBackgroundColor.color, textView.textAlignment, 8),
            0,
            storylyLayer.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = text

        // Lines are capped only when maxLines is given, and overflow ends with an ellipsis.
        storylyLayer.maxLines?.let {
            textView.maxLines = it.toInt()
            textView.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
