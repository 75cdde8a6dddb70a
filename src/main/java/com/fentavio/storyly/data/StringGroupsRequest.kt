/*
 * Loads the story groups from the CDN as raw text and hands the result back through the
 * repository. StringGroupsRequest decodes the bytes. StringResponseListener parses them, stores
 * the raw text under the instance's cache key and on disk, then calls onDataLoaded.
 * StringErrorListener turns a Volley error into a message for onDataLoadFailed.
 */
package com.fentavio.storyly.data

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest

/**
 * The fallback GET of the groups from the CDN; the file is read as UTF-8 whatever its headers say.
 */
internal class StringGroupsRequest(
    val repository: StorylyDataRepository,
    val onDataLoaded: (storyGroups: List<StoryGroup>, networkCall: Boolean) -> Unit,
    val onDataLoadFailed: (error: String) -> Unit,
    method: Int,
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(method, url, listener, errorListener) {

    /**
     * Cache headers are still parsed from the response, so Volley's cache rules apply to this
     * file.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<String> =
        Response.success(String(response.data, Charsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response))
}

/**
 * Takes the CDN's groups as the stories request would have: kept in the cache and on disk, then
 * handed on.
 */
internal class StringResponseListener(
    private val repository: StorylyDataRepository,
    private val onDataLoaded: (storyGroups: List<StoryGroup>, networkCall: Boolean) -> Unit,
    private val onDataLoadFailed: (error: String) -> Unit
) : Response.Listener<String> {

    override fun onResponse(response: String) {
        if (repository.parseResponse(response)) {
            val init = repository.storylyInit
            // Keyed by instance and dynamic flag, with the labels stored next to the text as the
            // labels the cached response belongs to.
            StorylyDataRepository.responseCache[init.storylyId to init.segmentation.isDynamicSegmentationEnabled] =
                (init.segmentation.labels to response)
            repository.localStore.save(response)
            // Passes true for networkCall; groups the repository does not hold arrive as an empty
            // list.
            onDataLoaded(repository.storyGroups ?: listOf(), true)
        } else {
            onDataLoadFailed("Unexpected error has occurred. Data couldn't be decoded.")
        }
    }
}

internal class StringErrorListener(
    private val repository: StorylyDataRepository,
    private val onDataLoadFailed: (error: String) -> Unit
) : Response.ErrorListener {

    override fun onErrorResponse(error: com.android.volley.VolleyError?) {
        // Shows the HTTP status when there was a response, otherwise the error itself.
        onDataLoadFailed("Stories couldn't be loaded for ${repository.storylyInit.storylyId}: ${error?.networkResponse?.statusCode ?: error}")
    }
}
