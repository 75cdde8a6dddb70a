package com.fentavio.storyly.data.local

import android.content.Context
import com.fentavio.storyly.StorylyInit

/**
 * The last stories response of one instance, in a file of its own and in memory.
 */
internal class LocalStore(val context: Context, storylyInit: StorylyInit) {
    val fileName = "stryly-${storylyInit.storylyId}.json"

    var cachedData: String? = null

    fun save(data: String) {
        context.openFileOutput(fileName, Context.MODE_PRIVATE).bufferedWriter().use { it.write(data) }
        cachedData = data
    }
}
