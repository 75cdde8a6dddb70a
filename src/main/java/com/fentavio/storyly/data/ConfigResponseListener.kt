/*
 * Handles a successful config response: decodes the JSON into a StorylyConfig on the repository,
 * stamps it with the current time, then saves it in configPreferences under the storylyId.
 */
package com.fentavio.storyly.data

import androidx.core.content.edit
import com.android.volley.Response
import com.fentavio.storyly.data.config.StorylyConfig
import kotlinx.serialization.json.Json
import org.json.JSONObject

internal class ConfigResponseListener(
    private val loader: StorylyDataRepository
) : Response.Listener<JSONObject> {

    override fun onResponse(it: JSONObject) {
        // ignoreUnknownKeys lets decoding succeed when the server sends fields StorylyConfig does
        // not declare.
        Json { ignoreUnknownKeys = true }.also { json ->
            loader.storylyConfig =
                json.decodeFromString(StorylyConfig.serializer(), it.toString()).apply {
                    updateTime = System.currentTimeMillis()
                }
        }
        // Reading the property back means the saved copy already carries the updateTime set above.
        loader.storylyConfig?.let {
            loader.configPreferences.edit {
                Json { ignoreUnknownKeys = true }.also { json ->
                    putString(
                        loader.storylyInit.storylyId,
                        json.encodeToString(StorylyConfig.serializer(), it)
                    )
                }
                apply()
            }
        }
    }
}
