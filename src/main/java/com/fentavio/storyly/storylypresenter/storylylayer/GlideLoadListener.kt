/*
 * Reports back to the video layer however a Glide drawable request ends. Success and failure both
 * call its onLayerLoad, so a failed image does not hold up the layer. Each callback returns false,
 * which leaves Glide to apply the resource or its error handling to the target as usual.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class GlideLoadListener(private val layerView: StorylyVideoLayer) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?,
                              model: Any?,
                              target: Target<Drawable>?,
                              isFirstResource: Boolean): Boolean {
        layerView.onLayerLoad.invoke()
        return false
    }

    override fun onResourceReady(resource: Drawable?,
                                 model: Any?,
                                 target: Target<Drawable>?,
                                 dataSource: DataSource?,
                                 isFirstResource: Boolean): Boolean {
        layerView.onLayerLoad.invoke()
        return false
    }

}
