package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.content.SharedPreferences

/**
 * Returns the app-private SharedPreferences file for rating results; the file name is fixed, so
 * every caller reads and writes the same store.
 */
internal class RatingPreferencesProvider(private val context: Context) : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences {
        return context.getSharedPreferences("stryly-rating-results", Context.MODE_PRIVATE)
    }
}
