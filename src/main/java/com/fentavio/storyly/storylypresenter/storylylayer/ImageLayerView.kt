/*
 * Shows one story layer as an image or a filled shape, sized and placed as percentages of its
 * parent. bindItem stores the layer, clears earlier Glide work, starts a load for the source type
 * that reports through onLayerLoad or onLayerLoadFail, and sets rotation. On the first pre-draw,
 * measureLayer adds the child image view and sets size and margins. Image sources are then loaded
 * into that view with scale and rounded-corner transforms and report through onImageReady, while
 * colour and gradient sources call onImageReady at once. recycle cancels the loads and removes the
 * child.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnPreDraw
import com.fentavio.storyly.data.StoryGroup
import com.fentavio.storyly.data.StorylyLayer
import com.fentavio.storyly.data.StorylyLayerItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
internal class ImageLayerView(context: Context, val storylyGroupItem: StoryGroup?) :
    BaseLayerView(context) {

    /**
     * Set by bindItem and read by the pre-draw block and measureLayer, so bindItem must run before
     * the view first draws or access throws.
     */
    private lateinit var storylyLayer: StorylyLayer
    /**
     * Target of the preload started by setImageFromSource, kept so recycle can clear it.
     */
    private var imageTarget: Target<*>? = null
    /**
     * Indexed by storylyLayer.scaleType: 0 is center crop, 1 is center inside and 2 is fit center;
     * any other value throws IndexOutOfBoundsException.
     */
    private val transformations = listOf(
        CenterCrop(),
        CenterInside(),
        FitCenter()
    )
    /**
     * Created on first use rather than in the constructor; it is not clickable, so it takes no
     * click events itself.
     */
    private val imageViewLazy = lazy {
        AppCompatImageView(context).also {
            it.isClickable = false
        }
    }

    private val imageView: AppCompatImageView
        get() {
            return imageViewLazy.value
        }

    /**
     * Called when the shown image is ready, or right away for non-image sources; it must be set
     * before the first pre-draw.
     */
    internal lateinit var onImageReady: () -> Unit

    init {
        // Runs once before the first draw, when the parent's size is known; nothing happens if the
        // parent is not a FrameLayout.
        doOnPreDraw {
            (parent as? FrameLayout)?.let { parentLayout ->
                measureLayer(parentLayout.width, parentLayout.height)
                if (storylyLayer.sourceType == StorylyLayer.LayerSourceType.ImagePath
                    || storylyLayer.sourceType == StorylyLayer.LayerSourceType.ImageUrl) {
                    storylyGroupItem?.let {
                        // ImagePath joins the group's base URL with the layer path; ImageUrl uses
                        // the layer URL as it is.
                        val glideURL = if (storylyLayer.sourceType == StorylyLayer.LayerSourceType.ImagePath) {
                            "${it.baseUrl}${storylyLayer.path}"
                        } else {
                            storylyLayer.url
                        }

                        val requestOptions = RequestOptions()
                        // Half the layer's pixel height times the cornerRadius percent. For
                        // example, parent height 1000 and layer height 20 give 200 px, half is
                        // 100, and cornerRadius 50 gives a 50 px radius.
                        val radius: Int = ((((parentLayout.measuredHeight * (storylyLayer.height.toFloat() / 100)) / 2) * (storylyLayer.cornerRadius.toFloat() / 100))).toInt()

                        // RoundedCorners follows the scale transform, so corners are cut from the
                        // scaled result; a zero radius applies only the scale transform.
                        if (radius > 0) {
                            requestOptions.transform(transformations[storylyLayer.scaleType], RoundedCorners(radius))
                        } else {
                            requestOptions.transform(transformations[storylyLayer.scaleType])
                        }

                        Glide.with(context.applicationContext)
                            .load(glideURL)
                            .apply(requestOptions)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Posts the failure callback to the main thread's queue, so
                                    // onLayerLoadFail runs there after Glide's listener returns.
                                    val handler = Handler(Looper.getMainLooper())
                                    handler.post(object : Runnable {
                                        override fun run() {
                                            onLayerLoadFail()
                                        }
                                    })
                                    // Returning false lets Glide go on with its usual failure
                                    // handling for the target.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Runs before Glide puts the drawable into imageView;
                                    // returning false lets Glide then set it.
                                    onImageReady()
                                    return false
                                }

                            })
                            .override(layoutParams.width, layoutParams.height)
                            .into(imageView)
                    }
                } else {
                    // Colour and gradient sources have nothing to fetch, so they are ready as soon
                    // as they are measured.
                    onImageReady()
                }
            }
        }
    }

    /**
     * Starts the first load for the source and reports through onLayerLoad or onLayerLoadFail.
     * Colour and gradient report synchronously, so those callbacks must be set before bindItem.
     */
    private fun setImageFromSource(storylyLayer: StorylyLayer) {
        when (storylyLayer.sourceType) {
            StorylyLayer.LayerSourceType.Color -> {
                GradientDrawable().let {
                    // A missing colour falls back to transparent.
                    it.setColor(storylyLayer.colorWrapper?.color ?: Color.TRANSPARENT)
                    imageView.background = it
                }
                onLayerLoad()
            }
            StorylyLayer.LayerSourceType.Gradient -> {
                GradientDrawable().let {
                    it.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    // Colours run top to bottom in list order; a missing list gives a single
                    // transparent colour.
                    it.colors = storylyLayer.gradientColors?.map { gc -> gc.color }?.toIntArray() ?: intArrayOf(Color.TRANSPARENT)
                    imageView.background = it
                }
                onLayerLoad()
            }
            StorylyLayer.LayerSourceType.ImagePath -> {
                // Image sources are only preloaded into Glide's cache here, and nothing is shown
                // until the pre-draw load. With a null storylyGroupItem, no load starts and no
                // callback fires.
                storylyGroupItem?.let {
                    imageTarget = Glide.with(this.context.applicationContext)
                        .load("${it.baseUrl}${storylyLayer.path}")
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                val handler = Handler(Looper.getMainLooper())
                                handler.post(object : Runnable {
                                    override fun run() {
                                        onLayerLoadFail()
                                    }
                                })
                                return false
                            }
                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                onLayerLoad()
                                return false
                            }
                        }).preload()
                }
            }
            StorylyLayer.LayerSourceType.ImageUrl -> {
                // Works like ImagePath but loads the layer URL directly; it too needs a non-null
                // storylyGroupItem.
                storylyGroupItem?.let {
                    imageTarget = Glide.with(this.context.applicationContext)
                        .load(storylyLayer.url)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                val handler = Handler(Looper.getMainLooper())
                                handler.post(object : Runnable {
                                    override fun run() {
                                        onLayerLoadFail()
                                    }
                                })
                                return false
                            }
                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                onLayerLoad()
                                return false
                            }
                        }).preload()
                }
            }
        }
    }

    /**
     * Items whose layer is not a StorylyLayer are ignored and leave the view unbound.
     */
    internal fun bindItem(storylyLayerItem: StorylyLayerItem) {
        (storylyLayerItem.layer as? StorylyLayer)?.let { layer ->
            storylyLayer = layer
            this.storylyLayerItem = storylyLayerItem

            // Cancels any Glide request tied to this view before the new load starts.
            Glide.with(context.applicationContext).clear(this)

            setImageFromSource(storylyLayer)

            // With the pivot at the top-left, the layer rotates about its margin-placed corner
            // instead of its centre.
            pivotX = 0f
            pivotY = 0f
            rotation = storylyLayer.rotation
        }
    }

    /**
     * Clears the preload target and the shown image, then detaches imageView; measureLayer adds it
     * again.
     */
    internal override fun recycle() {
        imageTarget?.let {
            Glide.with(context.applicationContext).clear(it)
        }
        imageTarget = null

        Glide.with(context.applicationContext).clear(imageView)

        removeAllViews()
    }

    /**
     * Adds imageView to fill this view, then sizes and places this view as percentages of the
     * parent. For example, a 1080x1920 parent with width 50, height 25, x 10 and y 5 gives a
     * 540x480 view with start margin 108 and top margin 96.
     */
    internal fun measureLayer(parentMeasureWidth: Int, parentMeasureHeight: Int) {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT))

        val iconImageViewWidth = ((storylyLayer.width/ 100) * parentMeasureWidth).roundToInt()
        val iconImageViewHeight = ((storylyLayer.height / 100) * parentMeasureHeight).roundToInt()

        layoutParams = LayoutParams(iconImageViewWidth, iconImageViewHeight).apply {
            val marginStart = (parentMeasureWidth * (storylyLayer.x / 100)).roundToInt()
            val topMargin = ((storylyLayer.y / 100) * parentMeasureHeight).roundToInt()

            this.marginStart = marginStart
            this.topMargin = topMargin
        }

        (imageView.background as? GradientDrawable)?.let {
            // Uses the same radius formula as the Glide path, for colour and gradient backgrounds,
            // which get no RoundedCorners transform.
            it.cornerRadius = (((parentMeasureHeight * (storylyLayer.height.toFloat() / 100)) / 2) * (storylyLayer.cornerRadius.toFloat() / 100))
        }
    }
}
