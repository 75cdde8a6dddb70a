/*
 * Renders one story group as a list item. It inflates one of four layouts chosen by the theme's
 * group size and wraps them all in a shared binding, so the rest of the code treats them alike.
 * Construction attaches that layout and sizes the icon. Assigning storylyGroupItem sets the title,
 * loads the icon through Glide, sets the seen or unseen border, and lets bindIcons show a vod or
 * pin badge. The update methods and the thematic-label setter re-apply theme values or reload the
 * image for the current item without rebinding it.
 */
package com.fentavio.storyly.storylylist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.fentavio.storyly.R
import com.fentavio.storyly.StoryGroupSize
import com.fentavio.storyly.analytics.AnalyticsPositions
import com.fentavio.storyly.data.StorylyGroupItem
import com.fentavio.storyly.data.StorylyGroupType
import com.fentavio.storyly.databinding.StorylyListViewItemCustomBinding
import com.fentavio.storyly.databinding.StorylyListViewItemLargeBinding
import com.fentavio.storyly.databinding.StorylyListItemSmallBinding
import com.fentavio.storyly.databinding.StorylyListItemXlargeBinding
import com.fentavio.storyly.styling.StoryGroupTheme
import com.fentavio.storyly.util.ui.StorylyGroupIconView
import com.bumptech.glide.Glide
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.properties.Delegates

/**
 * Every constructor requires storylyTheme, so the view cannot be inflated from XML with only a
 * Context and AttributeSet; the lint suppression covers that.
 */
@SuppressLint("ViewConstructor")
internal class StoryGroupItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val storylyTheme: StoryGroupTheme,
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Large and any size not listed fall to the large layout. Each layout is inflated without a
     * parent, so init must add binding.root to this view with explicit layout params.
     */
    private val binding: StoryGroupItemBinding = when (storylyTheme.groupSize) {
        StoryGroupSize.Small ->
            StoryGroupItemBinding(StorylyListItemSmallBinding.inflate(LayoutInflater.from(context)))

        StoryGroupSize.XLarge ->
            StoryGroupItemBinding(StorylyListItemXlargeBinding.inflate(LayoutInflater.from(context)))

        StoryGroupSize.Custom ->
            StoryGroupItemBinding(StorylyListViewItemCustomBinding.inflate(LayoutInflater.from(context)))

        else ->
            StoryGroupItemBinding(StorylyListViewItemLargeBinding.inflate(LayoutInflater.from(context)))
    }

    /**
     * Only Custom size passes true as the last argument. The lazy view is first created when init
     * adds it to iconHolder.
     */
    private val storylyIcon by lazy {
        StorylyGroupIconView(
            context,
            attrs,
            defStyleAttr,
            storylyTheme,
            storylyTheme.groupSize == StoryGroupSize.Custom
        )
    }

    /**
     * Created only when first touched, so items that are never pinned never build this view.
     */
    private val pinIcon by lazy { StorylyGroupIconView(context, attrs, defStyleAttr, storylyTheme) }

    /**
     * Only the Vod branch of bindIcons touches this view, and updateVodIconColors does so only for
     * Vod items, so it stays unbuilt otherwise.
     */
    private val vodIcon by lazy { ImageView(context, attrs, defStyleAttr) }

    /**
     * Key into the item's thematicIconImages map. While it is null, thematicIconImagePath falls
     * back to iconUrl.
     */
    internal var thematicIconLabel: String? = null

    /**
     * The observer runs after the new value is stored, on every assignment, even when the same
     * item is set again. That is why thematicIconImagePath, which reads storylyGroupItem, already
     * sees the new item here.
     */
    var storylyGroupItem: StorylyGroupItem? by Delegates.observable<StorylyGroupItem?>(null) { _, _, storyGroupItem ->
        if (storyGroupItem == null) {
            binding.storylyTitle.text = ""
            storylyIcon.borderColor = arrayOf(0, 0)
            // On clear the pin holder becomes INVISIBLE, while bindIcons hides it with GONE.
            binding.pinIconHolder.visibility = INVISIBLE
            // Cancels any pending load into storylyIcon, so a reused view does not later show the
            // previous item's image.
            Glide.with(context.applicationContext).clear(storylyIcon)
            return@observable
        }

        binding.storylyTitle.text = storyGroupItem.title
        // The URL is plain concatenation: base "B" and path "p" give "Bp". The path comes from
        // thematicIconImagePath and depends on thematicIconLabel.
        Glide.with(context.applicationContext)
            .load("${storyGroupItem.iconBaseUrl}$thematicIconImagePath")
            .into(storylyIcon)
        storylyIcon.borderColor =
            if (storyGroupItem.seen.not())
                storylyTheme.unseenBorderColor
            else
                storylyTheme.seenBorderColor

        bindIcons(storyGroupItem)

        binding.storylyTitle.visibility =
            if (storylyTheme.titleStyle.isVisible()) VISIBLE else GONE
        // The cast holds because the XLarge size always builds the binding from
        // StorylyListItemXlargeBinding. The gradient foreground is shown or hidden together with
        // the title.
        if (storylyTheme.groupSize == StoryGroupSize.XLarge) {
            (binding.innerBinding as StorylyListItemXlargeBinding).iconForeground.visibility =
                if (storylyTheme.titleStyle.isVisible()) VISIBLE else GONE
        }
    }

    /**
     * Returns null with no item, and iconUrl when there is no thematic map or no label. Otherwise
     * it returns the map entry for the label, or iconUrl if that entry is missing. For example,
     * with map {"dark": "d.png"}, label "dark" gives "d.png" and label "light" gives iconUrl. The
     * returns inside let exit the getter itself.
     */
    private val thematicIconImagePath: String?
        get() {
            val storyGroup = storylyGroupItem ?: return null
            val path: String

            if (storyGroup.thematicIconImages == null) {
                path = storyGroup.iconUrl
            } else {
                path = storyGroup.thematicIconImages.let {
                    val localThematicLabel = thematicIconLabel ?: return storyGroup.iconUrl
                    return it[localThematicLabel] ?: storyGroup.iconUrl
                }
            }
            return path
        }

    /**
     * Each size branch fixes two pixel values. storylyGroupSize is the icon height and iconWidth
     * its width, both used when storylyIcon is added below. Each branch also adds binding.root at
     * index 0.
     */
    init {
        val storylyGroupSize: Int
        val iconWidth: Int

        when (storylyTheme.groupSize) {
            StoryGroupSize.XLarge -> {
                storylyGroupSize = AnalyticsPositions.dpToPx(110).toInt()
                iconWidth = AnalyticsPositions.dpToPx(110).toInt()
                addView(
                    binding.root,
                    0,
                    ViewGroup.LayoutParams(
                        iconWidth,
                        resources.getDimension(R.dimen.st_story_group_size_xlarge).toInt()
                    )
                )
                (binding.innerBinding as StorylyListItemXlargeBinding).iconForeground.background.let { bg ->
                    (bg as GradientDrawable).colors = storylyTheme.xlargeIconColors.toIntArray()
                }
            }
            StoryGroupSize.Small -> {
                iconWidth = AnalyticsPositions.dpToPx(60).toInt()
                storylyGroupSize = AnalyticsPositions.dpToPx(60).toInt()
                addView(binding.root, 0, ViewGroup.LayoutParams(iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            StoryGroupSize.Custom -> {
                // Custom always uses the large pin dimension, matching the else branch of
                // bindIcons for this size.
                val pinSize = resources.getDimension(R.dimen.st_story_group_pin_size_large).toInt()

                storylyGroupSize = storylyTheme.iconSize.height.toInt()
                iconWidth = storylyTheme.iconSize.width.toInt()
                addView(binding.root, 0, ViewGroup.LayoutParams(iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
                val iconView = storylyTheme.iconSize

                // Moves the pin onto the 45 degree point of the icon's rounded bottom-end corner.
                binding.pinIconHolder.setPadding(
                    0,
                    0,
                    (iconView.cornerRadius.toDouble() - iconView.cornerRadius.toDouble() * cos(7 * Math.PI / 4)).toInt() - pinSize / 2,
                    (iconView.cornerRadius.toDouble() - iconView.cornerRadius.toDouble() * sin(Math.PI / 4)).toInt() - pinSize / 2
                )
            }
            else -> {
                // Covers Large, which uses an 80dp square.
                iconWidth = AnalyticsPositions.dpToPx(80).toInt()
                storylyGroupSize = AnalyticsPositions.dpToPx(80).toInt()
                addView(binding.root, 0, ViewGroup.LayoutParams(iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }

        binding.storylyTitle.typeface = storylyTheme.titleFont
        // This first access creates the lazy storylyIcon and sizes it iconWidth × storylyGroupSize
        // pixels.
        binding.iconHolder.addView(
            storylyIcon,
            0,
            ViewGroup.LayoutParams(
                iconWidth,
                storylyGroupSize
            )
        )

        binding.storylyTitle.setTextColor(storylyTheme.titleColor)
        AnalyticsPositions.setTextStyle(binding.storylyTitle)
        // Setting the color here means updateAvatarColor only needs to act once the theme's color
        // changes.
        storylyIcon.avatarBackgroundColor = storylyTheme.avatarBackgroundColor
    }

    /**
     * Writes only on a mismatch, so unchanged themes cause no setter call.
     */
    fun updateAvatarColor() {
        if (storylyIcon.avatarBackgroundColor != storylyTheme.avatarBackgroundColor) {
            storylyIcon.avatarBackgroundColor = storylyTheme.avatarBackgroundColor
        }
    }

    /**
     * No-op for other sizes. The cast is safe because it only runs for XLarge.
     */
    fun updateXLargeIconColors() {
        if (storylyTheme.groupSize == StoryGroupSize.XLarge) {
            (binding.innerBinding as StorylyListItemXlargeBinding).iconForeground.background.let { bg ->
                (bg as GradientDrawable).colors = storylyTheme.xlargeIconColors.toIntArray()
            }
        }
    }

    /**
     * Acts only for pinned items, and only when the pin color differs from the theme.
     */
    fun updatePinColor() {
        storylyGroupItem?.let { story ->
            if (story.pinned) {
                if (pinIcon.avatarBackgroundColor != storylyTheme.pinColor) {
                    pinIcon.avatarBackgroundColor = storylyTheme.pinColor
                }
            }
        }
    }

    /**
     * Stores the label and reloads at once if an item is bound. Otherwise the label is first used
     * at the next assignment of storylyGroupItem.
     */
    internal fun setStoryGroupIconImageThematicLabel(label: String) {
        this.thematicIconLabel = label
        storylyGroupItem?.let {
            Glide.with(context.applicationContext)
                .load("${it.iconBaseUrl}$thematicIconImagePath")
                .into(storylyIcon)
        }
    }

    /**
     * Both badge holders are hidden first, so at most one shows. Vod items get the vod badge even
     * when pinned. Other types show the pin only if pinned. Custom and Large use the large
     * dimensions.
     */
    fun bindIcons(storyGroupItem: StorylyGroupItem) {
        // Default to hidden.
        binding.pinIconHolder.visibility = GONE
        binding.ivodIconHolder.visibility = GONE

        when (storyGroupItem.type) {
            StorylyGroupType.Vod -> {
                // Show the image view.
                binding.ivodIconHolder.visibility = VISIBLE

                // Determine configuration variables based on story group size.
                var (imageWidth, imageHeight, cornerRadius) = when (storylyTheme.groupSize) {
                    StoryGroupSize.Small ->
                        Triple(
                            resources.getDimension(R.dimen.st_story_group_ivod_size_small_width),
                            resources.getDimension(R.dimen.st_story_group_ivod_size_small_height),
                            resources.getDimension(R.dimen.st_story_group_ivod_size_small_radius),
                        )

                    StoryGroupSize.XLarge ->
                        Triple(
                            resources.getDimension(R.dimen.st_story_group_ivod_size_xlarge_width),
                            resources.getDimension(R.dimen.st_story_group_ivod_size_xlarge_height),
                            resources.getDimension(R.dimen.st_story_group_ivod_size_xlarge_radius),
                        )

                    else ->
                        Triple(
                            resources.getDimension(R.dimen.st_story_group_ivod_size_large_width),
                            resources.getDimension(R.dimen.st_story_group_ivod_size_large_height),
                            resources.getDimension(R.dimen.st_story_group_ivod_size_large_radius),
                        )
                }

                // Configure image view.
                vodIcon.setImageResource(R.drawable.st_ivod_sg_icon)
                // Two equal gradient colors give a solid fill.
                val colors = IntArray(2)
                colors[0] = storylyTheme.vodIconColor
                colors[1] = storylyTheme.vodIconColor
                val backgroundDrawable = GradientDrawable()
                backgroundDrawable.colors = colors
                // GradientDrawable takes eight radii, an x,y pair for each of the four corners.
                // All eight are equal, giving evenly rounded corners.
                val radii: MutableList<Float> = ArrayList()
                for (index in 0..7) {
                    radii.add(cornerRadius)
                }
                backgroundDrawable.cornerRadii = radii.toFloatArray()
                vodIcon.background = backgroundDrawable

                // Padding is half the corner radius. For example, radius 9px gives 4.5, and
                // roundToInt makes it 5.
                val vodIconPadding: Int = (cornerRadius / 2).roundToInt()
                vodIcon.setPadding(
                    vodIconPadding,
                    vodIconPadding,
                    vodIconPadding,
                    vodIconPadding
                )

                // Add image view to parent.
                binding.ivodIconHolder.removeAllViews()
                binding.ivodIconHolder.addView(vodIcon, imageWidth.toInt(), imageHeight.toInt())
            }
            else -> {
                if (storyGroupItem.pinned) {
                    // Show the image view.
                    binding.pinIconHolder.visibility = VISIBLE

                    // Determine configuration variables based on story group size.
                    val pinIconSize: Int = when (storylyTheme.groupSize) {
                        StoryGroupSize.Small ->
                            resources.getDimension(R.dimen.st_story_group_pin_size_small).toInt()

                        StoryGroupSize.Large ->
                            resources.getDimension(R.dimen.st_story_group_pin_size_large).toInt()

                        StoryGroupSize.XLarge ->
                            resources.getDimension(R.dimen.st_story_group_pin_size_xlarge).toInt()

                        else -> resources.getDimension(R.dimen.st_story_group_pin_size_large).toInt()
                    }

                    // Configure image view.
                    pinIcon.setImageResource(R.drawable.st_pin_icon)
                    pinIcon.avatarBackgroundColor = storylyTheme.pinColor

                    // Add image view to parent.
                    binding.pinIconHolder.removeAllViews()
                    binding.pinIconHolder.addView(pinIcon, pinIconSize, pinIconSize)
                }
            }
        }
    }

    /**
     * Needs the item to be Vod and the background to be the GradientDrawable set in bindIcons.
     * Otherwise nothing changes.
     */
    fun updateVodIconColors() {
        if (storylyGroupItem?.type == StorylyGroupType.Vod) {
            val currentBackground = vodIcon.background
            if (currentBackground is GradientDrawable) {
                val colors = IntArray(2)
                colors[0] = storylyTheme.vodIconColor
                colors[1] = storylyTheme.vodIconColor
                (currentBackground as GradientDrawable).colors = colors
            }
        }
    }

    /**
     * Border colors are arrays, so they are compared by content. A new value is assigned only when
     * the current one does not match the item's seen state.
     */
    fun updateBorderColor() {
        storylyGroupItem?.let { storylySegmentItem ->
            if (storylySegmentItem.seen &&
                storylyIcon.borderColor.contentEquals(storylyTheme.seenBorderColor).not()
            ) {
                storylyIcon.borderColor = storylyTheme.seenBorderColor
            } else if (storylySegmentItem.seen.not() &&
                storylyIcon.borderColor.contentEquals(storylyTheme.unseenBorderColor).not()
            ) {
                storylyIcon.borderColor = storylyTheme.unseenBorderColor
            }
        }
    }

    /**
     * Exposes the views common to all four generated bindings, so the outer class never branches
     * on the layout type. It keeps innerBinding so XLarge-only views can be reached by a cast.
     */
    class StoryGroupItemBinding(
        val innerBinding: ViewBinding,
        val iconHolder: FrameLayout,
        val pinIconHolder: FrameLayout,
        val ivodIconHolder: FrameLayout,
        val storylyTitle: TextView,
    ) : ViewBinding {

        constructor(
            binding: StorylyListItemSmallBinding
        ) : this(
            binding,
            binding.iconHolder,
            binding.pinIconHolder,
            binding.ivodIconHolder,
            binding.storylyTitle,
        )

        constructor(
            binding: StorylyListViewItemLargeBinding
        ) : this(
            binding,
            binding.iconHolder,
            binding.pinIconHolder,
            binding.ivodIconHolder,
            binding.storylyTitle,
        )

        constructor(
            binding: StorylyListItemXlargeBinding
        ) : this(
            binding,
            binding.iconHolder,
            binding.pinIconHolder,
            binding.ivodIconHolder,
            binding.storylyTitle,
        )

        constructor(
            binding: StorylyListViewItemCustomBinding
        ) : this(
            binding,
            binding.iconHolder,
            binding.pinIconHolder,
            binding.ivodIconHolder,
            binding.storylyTitle,
        )

        /**
         * This root is the one init adds to this view, so it is the inflated layout's own root.
         */
        override fun getRoot(): View = innerBinding.root
    }
}
