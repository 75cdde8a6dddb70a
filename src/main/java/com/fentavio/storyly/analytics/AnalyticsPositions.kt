package com.fentavio.storyly.analytics

import android.content.Context
import android.os.Build
import com.fentavio.storyly.StorylyInit
import com.fentavio.storyly.data.config.StorylyConfig
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

internal object AnalyticsPositions {
    /**
     * The body of the stories request: the app, the device, the user's labels and the time of the
     * config the app holds.
     */
    fun build(context: Context, storylyConfig: StorylyConfig?, storylyInit: StorylyInit): JsonObject = buildJsonObject {
        put("app_package", context.packageName)
        put("os_version", Build.VERSION.RELEASE)
        put("device_model", Build.MODEL)
        put("config_update_time", storylyConfig?.updateTime)
        putJsonArray("labels") { storylyInit.segmentation.labels.forEach { add(it) } }
    }
}
