/*
 * Debug logging of the widget under the tag "Storyly".
 */
package com.fentavio.storyly.util

import android.util.Log

internal object Logger {
    fun log(message: String) {
        Log.d("Storyly", message)
    }
}
