/*
 * Creates a centered text view fixed at exactly two lines, cut with an ending ellipsis when
 * longer, with a fresh view id and a position listener registered through AnalyticsPositions.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.fentavio.storyly.analytics.AnalyticsPositions

internal class TruncatedTextViewFactory(private val context: Context) : Function0<TextView> {
    override fun invoke(): TextView {
        return TextView(context).apply {
            id = View.generateViewId()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 2
            minLines = 2
            // Turning horizontal scrolling off lets the text wrap onto the second line instead of
            // running along one line.
            setHorizontallyScrolling(false)
            gravity = Gravity.CENTER

            AnalyticsPositions.setPositionListener(this)
        }
    }
}
