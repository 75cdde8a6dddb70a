/*
 * Config request whose body is rebuilt from the repository's context, config and init each time
 * Volley asks for it, so the jsonRequest given to the constructor is not what gets sent.
 */
package com.fentavio.storyly.data

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.fentavio.storyly.analytics.AnalyticsPositions
import org.json.JSONObject

/**
 * The config (init) request: it sends the same body as the stories request.
 */
internal class ConfigRequest(
    private val repository: StorylyDataRepository,
    method: Int,
    url: String,
    jsonRequest: JSONObject?,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(method, url, jsonRequest, listener, errorListener) {

    /**
     * Reads the repository's fields at send time, not at construction, so the body carries
     * whatever config update time the repository holds when the request goes out.
     */
    override fun getBody(): ByteArray =
        AnalyticsPositions.build(repository.context, repository.storylyConfig, repository.storylyInit).toString().toByteArray()
}
