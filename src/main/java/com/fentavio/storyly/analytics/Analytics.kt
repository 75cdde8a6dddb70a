/*
 * Reports widget events to the instance's traffic endpoint as POSTs whose results are not used.
 * Each track call builds a JSON body from the event name and the optional group, story and
 * payload. It then fills the token into the endpoint template and puts the request on one Volley
 * queue that all of this object's calls share.
 */
package com.fentavio.storyly.analytics

import android.content.Context
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.fentavio.storyly.StorylyInit
import com.fentavio.storyly.data.EndpointRegistry
import com.fentavio.storyly.data.IgnoreErrorListener
import com.fentavio.storyly.data.StoryGroup
import com.fentavio.storyly.data.StoryItem
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONObject

/**
 * Sends each event, with the group and story it concerns, to the instance's traffic endpoint.
 */
internal class Analytics(
    private val context: Context,
    var storylyInit: StorylyInit
) {
    /**
     * Made on the first track call and reused after it.
     */
    private val queue by lazy { Volley.newRequestQueue(context) }

    fun track(event: AnalyticsEvent, storyGroup: StoryGroup?, storyItem: StoryItem?, payload: JsonObject? = null) {
        val body = buildJsonObject {
            put("event", event.name)
            storyGroup?.let { put("story_group_id", it.id) }
            storyItem?.let { put("story_id", it.id) }
            payload?.let { put("payload", it) }
        }
        // The token is read at each call, so a replaced storylyInit takes effect on the next
        // event.
        val url = EndpointRegistry.defaultEndpoints.storylyAnalyticsEndpoint.replace("{token}", storylyInit.storylyId)
        queue.add(JsonObjectRequest(Request.Method.POST, url, JSONObject(body.toString()), null, IgnoreErrorListener)
            .also { it.setShouldCache(false) })
    }
}
