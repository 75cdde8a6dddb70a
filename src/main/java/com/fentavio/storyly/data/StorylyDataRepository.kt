/*
 * Loads story groups for a storyly id and keeps the parsed result in storyGroups, storyResponse
 * and storylyConfig, which every load step rewrites. loadStories first tries the shared in-memory
 * responseCache. It then reads the response stored through localStore and sends a POST to the
 * stories endpoint. If that POST fails, it falls back to a GET on the groups URL. Each response
 * text goes through parseResponse, which decodes it, drops expired content, restores seen flags
 * from preferences, sorts, filters by dynamic segmentation, builds the personalized group and may
 * refresh the config. NetworkQueue runs queued loads one at a time, moving to the next item when a
 * load fails.
 */
package com.fentavio.storyly.data

import android.content.Context
import android.content.SharedPreferences
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.fentavio.storyly.StorylyInit
import com.fentavio.storyly.analytics.Analytics
import com.fentavio.storyly.analytics.AnalyticsEvent
import com.fentavio.storyly.analytics.AnalyticsPositions
import com.fentavio.storyly.data.config.StorylyConfig
import com.fentavio.storyly.data.local.LocalStore
import com.fentavio.storyly.external.StorylyExternalViewListener
import com.fentavio.storyly.util.Logger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.math.min
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import java.io.File

internal class StorylyDataRepository constructor(
    val context: Context,
    _storylyInit: StorylyInit,
    private var storylyTracker: Analytics,
    onAdRequest: (StorylyExternalViewListener) -> Unit,
    onAdLoad: (StoryGroup, StoryGroup?) -> Unit
) {

    private val storylyInitDelegate =
        object : ObservableProperty<StorylyInit>(_storylyInit) {
            // Runs only when storylyInit is reassigned, not for the constructor value. It reloads
            // storylyConfig from the JSON stored under the new storyly id. If nothing is stored
            // for that id, the previous config stays in place.
            override fun afterChange(
                property: KProperty<*>,
                oldValue: StorylyInit,
                newValue: StorylyInit
            ) {
                if (storylyInit.storylyId.isNotBlank()) {
                    configPreferences.getString(storylyInit.storylyId, null)?.let {
                        storylyConfig = Json { this.ignoreUnknownKeys = true }
                            .decodeFromString(StorylyConfig.serializer(), it)
                    }
                }
            }
        }

    internal var storylyInit: StorylyInit by storylyInitDelegate

    /**
     * Holds one boolean per seen story, keyed as "<group uid>_<story id>", for example "g1_42".
     * Only true values are ever written, so a missing key means the story is unseen.
     */
    private val seenStatePreferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "stryly-seen-state",
            Context.MODE_PRIVATE
        )
    }

    internal val configPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "stryly-config",
            Context.MODE_PRIVATE
        )
    }

    internal val networkQueue: NetworkQueue by lazy {
        NetworkQueue()
    }

    private val storiesRequestQueue: RequestQueue by lazy {
        Volley.newRequestQueue(context)
    }

    val adLoader: AdQueue by lazy {
        AdQueue(onAdRequest, onAdLoad)
    }

    /**
     * Built with whatever storylyInit is current at first access. Later reassignments of
     * storylyInit do not reach the LocalStore constructor.
     */
    internal val localStore: LocalStore by lazy {
        LocalStore(context, storylyInit)
    }

    /**
     * Each URL getter substitutes the current storyly id into the endpoint template on every read,
     * so the URLs follow changes to storylyInit.
     */
    val groupsUrl: String
        get() = EndpointRegistry.defaultEndpoints.cdnBackupEndpoint.replace(
            "{token}",
            storylyInit.storylyId
        )

    val configUrl: String
        get() = EndpointRegistry.defaultEndpoints.storylyInitEndpoint.replace(
            "{token}",
            storylyInit.storylyId
        )

    val storiesUrl: String
        get() = EndpointRegistry.defaultEndpoints.storylyListEndpoint.replace(
            "{token}",
            storylyInit.storylyId
        )

    var storylyConfig: StorylyConfig? = null

    var storyResponse: StorylyData? = null

    var storyGroups: MutableList<StoryGroup>? = null

    var userDataList: List<Map<String, Any?>>? = null

    /**
     * Works on copies of the groups and sets allSeen before sorting. Boolean keys sort false
     * before true. Dismissed groups come first, then non-dismissed groups with unseen stories,
     * then fully seen ones, with ascending priority inside each tier. Example: A dismissed p1, B
     * all seen p0, C unseen p2 gives A, C, B, and index is reassigned as 0, 1, 2.
     */
    private fun sortStoryGroups() {
        storyGroups = storyGroups?.map { it.copy() }?.onEach { group ->
            group.allSeen = group.stories.all { it.seen }
        }?.sortedWith(
            compareBy(
                { !it.dismissed },
                { !it.dismissed && it.allSeen },
                { it.priority }
            )
        )?.onEachIndexed { index, group ->
            group.index = index
        }?.toMutableList()
    }

    /**
     * Persists seen flags from the current storyGroups before parseResponse replaces them. Unseen
     * stories are not written, so flags already stored for them stay as they are.
     */
    private fun saveSeenState() {
        val preferences = seenStatePreferences.edit()

        storyGroups?.forEach { group ->
            group.stories.forEach { story ->
                if (story.seen) {
                    preferences.putBoolean("${group.uid}_${story.id}", true)
                }
            }
        }

        preferences.apply()
        preferences.apply()
    }

    /**
     * On success the callback drops the networkCall flag. On failure the item is removed under the
     * same monitor NetworkQueue uses. If another item is waiting, that item is processed instead,
     * and the failed item's onDataLoadFailed runs only when the queue is left empty.
     */
    internal fun processQueueItem(networkQueueItem: NetworkQueueItem?) {
        networkQueueItem?.let {
            loadStories(networkQueueItem.useCache, { groups, _ ->
                return@loadStories networkQueueItem.onDataLoaded(groups)
            }, { error ->
                synchronized(networkQueue) { networkQueue.queue.remove(networkQueueItem) }
                val newQueueItem = networkQueue.peek()
                if (newQueueItem !== null) return@loadStories processQueueItem(newQueueItem)
                return@loadStories networkQueueItem.onDataLoadFailed(error)
            })
        }
    }

    /**
     * Returns false for null input or a decoding failure, and a decoding failure is also reported
     * as ParseFailed. On success, storyGroups ends up with expired content removed, seen flags
     * applied, groups sorted, the segmentation filter applied and the template group expanded.
     */
    internal fun parseResponse(localResponse: String?): Boolean {
        localResponse?.let {
            try {
                storyResponse = Json { ignoreUnknownKeys = true }
                    .decodeFromString(StorylyData.serializer(), localResponse)
                storyGroups = filterExpired(storyResponse?.groupItems).toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
                storylyTracker.track(
                    AnalyticsEvent.ParseFailed,
                    null,
                    null,
                    payload = buildJsonObject { put("error", e.localizedMessage) }
                )
                return false
            }

            val allValues = seenStatePreferences.all

            // Seen flags must be applied before sortStoryGroups, because the sort derives allSeen
            // from them.
            storyGroups?.forEach { group ->
                group.stories.forEach { story -> story.seen = allValues["${group.uid}_${story.id}"] as? Boolean ?: false }
            }

            sortStoryGroups()

            if (storylyInit.segmentation.isDynamicSegmentationEnabled) {
                storyGroups = storyGroups?.filter {
                    storylyInit.segmentation.dynamicSegmentationCallback.filter(it.labels, storylyInit.segmentation.labels)
                }?.toMutableList()
            }

            insertPersonalizedGroup()

            // Refresh the config when it is missing or older than an hour
            if ((storylyConfig?.updateTime ?: -1L) <= (System.currentTimeMillis() - (1000 * 60 * 60))) {
                // Retries use a 10000 ms timeout and up to 3 retries. Errors are passed to
                // IgnoreErrorListener, so a failed refresh leaves the current config unchanged.
                val request = ConfigRequest(
                    this,
                    Request.Method.POST,
                    configUrl,
                    null,
                    listener = ConfigResponseListener(this),
                    errorListener = IgnoreErrorListener
                ).also {
                    it.retryPolicy = DefaultRetryPolicy(
                        10000,
                        3,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                    )
                    it.setShouldCache(false)
                }
                storiesRequestQueue.add(request)
            }

            return true
        }

        return false
    }

    /**
     * May call onDataLoaded twice: once with networkCall=false from the stored local response, and
     * again when the network answer arrives. A cache hit ends the call early, with networkCall
     * reported as true.
     */
    fun loadStories(
        useCache: Boolean,
        onDataLoaded: (storyGroups: List<StoryGroup>, networkCall: Boolean) -> Unit,
        onDataLoadFailed: (error: String) -> Unit
    ) {
        if (storylyInit.storylyId.isBlank()) {
            onDataLoadFailed("Please set storylyId to a valid value. storylyId is ${storylyInit.storylyId}")
            return
        }

        if (useCache) {
            // The cache key is the pair (storyly id, dynamic segmentation flag). With dynamic
            // segmentation off, the cached entry is used only if the labels stored with it equal
            // the current labels.
            responseCache[storylyInit.storylyId to storylyInit.segmentation.isDynamicSegmentationEnabled]?.let {
                if (storylyInit.segmentation.isDynamicSegmentationEnabled || it.first == storylyInit.segmentation.labels) {
                    if (parseResponse(it.second)) {
                        onDataLoaded(storyGroups ?: listOf(), true)
                    } else {
                        onDataLoadFailed("Unexpected error has occurred. Data from cache couldn't be decoded.")
                    }
                    return
                }
            }
        }

        // Must run before parseResponse below, which overwrites storyGroups and reads seen flags
        // back from preferences. Without it, stories marked seen since the last load would be
        // lost.
        saveSeenState()

        // Read the stored response from the local file once and keep it in memory
        val store = localStore
        var localResponse = store.cachedData
        if (localResponse == null && File(store.context.filesDir, store.fileName).exists()) {
            // Only the first line of the file is read.
            localResponse = store.context.openFileInput(store.fileName).bufferedReader().readLine()
            store.cachedData = localResponse
        }
        if (parseResponse(localResponse)) {
            onDataLoaded(storyGroups ?: listOf(), false)
        }

        val request = object : JsonObjectRequest(
            Request.Method.POST,
            storiesUrl,
            null,
            { response ->
                val responseDataText = response.toString()

                // Only a response that parses is cached in memory, together with the labels it was
                // fetched for, and written to localStore.
                if (parseResponse(responseDataText)) {
                    responseCache[storylyInit.storylyId to storylyInit.segmentation.isDynamicSegmentationEnabled] =
                        (storylyInit.segmentation.labels to responseDataText)
                    localStore.save(responseDataText)

                    onDataLoaded(storyGroups ?: listOf(), true)
                } else {
                    onDataLoadFailed("Unexpected error has occurred. Data couldn't be decoded.")
                }
            },
            { error: VolleyError ->
                Logger.log("API data load failed:$error:${error.networkResponse?.statusCode ?: 500}")
                // When the error has no network response, the status code is reported as 500. The
                // GET fallback below gets the same callbacks as the original call.
                storylyTracker.track(
                    AnalyticsEvent.ApiLoadFailed,
                    null,
                    null,
                    payload = buildJsonObject { put("error", "$error:${error.networkResponse?.statusCode ?: 500}") }
                )
                val stringRequest =
                    StringGroupsRequest(
                        this,
                        onDataLoaded,
                        onDataLoadFailed,
                        Request.Method.GET,
                        groupsUrl,
                        StringResponseListener(this, onDataLoaded, onDataLoadFailed),
                        StringErrorListener(this, onDataLoadFailed)
                    ).also {
                        it.retryPolicy =
                            DefaultRetryPolicy(
                                10000,
                                3,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                            )
                        it.setShouldCache(false)
                    }
                storiesRequestQueue.add(stringRequest)
            }) {

            override fun getHeaders(): MutableMap<String, String> {
                return mutableMapOf(
                    "Content-Type" to "application/json",
                    "Accept" to "application/json"
                )
            }

            // The POST body is the JSON built from context, config and init, sent as the bytes of
            // its string form.
            override fun getBody(): ByteArray {
                return AnalyticsPositions.build(
                    context,
                    storylyConfig,
                    storylyInit
                ).toString().toByteArray()
            }
        }.also {
            it.retryPolicy =
                DefaultRetryPolicy(
                    10000,
                    3,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            it.setShouldCache(false)
        }

        storiesRequestQueue.add(request)
    }

    // Replaces the template group's stories with one story per user data entry
    private fun insertPersonalizedGroup() {
        // Only the first group with a template is used. Every template group is removed from the
        // list, even when userDataList is null and nothing is inserted back. filterExpired has
        // already dropped groups with no stories, so stories[0] exists.
        val templateGroup =
            storyGroups?.firstOrNull { it.storylyTemplate !== null } ?: return

        storyGroups?.removeAll { it.storylyTemplate !== null }
        val userData = userDataList ?: return

        val templateStory = templateGroup.stories[0]
        val size = userData.size

        // The story count is the smaller of the entry count and maxStoryCount. For example, 5
        // entries with a limit of 3 give 3 stories. A null limit gives 0 stories.
        val storyLimit = templateGroup.storylyTemplate?.maxStoryCount ?: 0
        val minSize = min(size, storyLimit)

        val storyList = mutableListOf<StoryItem>()
        for (i in 0 until minSize) {
            val story = templateStory.copy().also {
                it.index = i

                // Each layer's current value is used as the key into the user entry. TextLayerItem
                // and TextLayerContent become null when the key is missing, while the other layer
                // types keep their value. Image layers are changed only when their type is
                // ImageUrl.
                it.layer.items?.forEach { layerItem ->
                    layerItem?.layer?.let {
                        when (it) {
                            is TextLayerItem -> {
                                it.text = userData[i][it.text] as? String
                            }
                            is ImageLayerContent -> {
                                if (it.type == ImageLayerContent.Type.ImageUrl) {
                                    it.imageUrl =
                                        (userData[i][it.imageUrl] as? String) ?: it.imageUrl
                                }
                            }
                            is TextLayerContent -> {
                                it.text = (userData[i][it.text] as? String)
                            }
                            is TextLayerData -> {
                                it.text = (userData[i][it.text] as? String) ?: it.text
                            }
                            is ColorLayerContent -> {
                                it.colorKey = (userData[i][it.colorKey] as? String) ?: it.colorKey
                            }
                        }
                    }
                }
            }
            storyList.add(story)
        }

        templateGroup.stories = storyList
        templateGroup.allSeen = false

        // The personalized group is placed in front of every sorted group.
        storyGroups?.add(0, templateGroup)
    }

    /**
     * Replaces the stories list on the passed groups in place. A story is kept if it has no
     * expireAt or its expireAt lies after now. A group is dropped if its expireTime is at or
     * before now, or if it has no stories left. Null input gives an empty list.
     */
    fun filterExpired(storyGroups: List<StoryGroup>?): List<StoryGroup> {
        val now = System.currentTimeMillis()
        return storyGroups?.onEach { group ->
            group.stories = group.stories.filter { it.expireAt?.let { expireAt -> expireAt > now } ?: true }
        }?.filter {
            !(it.expireTime?.let { expireTime -> expireTime <= now } ?: false) && it.stories.isNotEmpty()
        } ?: emptyList()
    }

    data class NetworkQueueItem(
        val useCache: Boolean,
        val onDataLoaded: (storyGroups: List<StoryGroup>) -> Unit,
        val onDataLoadFailed: (error: String) -> Unit
    )

    inner class NetworkQueue {
        val queue = mutableListOf<NetworkQueueItem>()

        // Returns the item to process when the queue was empty before adding it
        @Synchronized
        fun enqueue(networkQueueItem: NetworkQueueItem): NetworkQueueItem? {
            queue.add(networkQueueItem)
            return if (queue.size == 1) queue.first() else null
        }

        @Synchronized
        fun peek(): NetworkQueueItem? = queue.firstOrNull()
    }

    companion object {
        @Deprecated("")
        var responseCache = mutableMapOf<Pair<String, Boolean>, Pair<Set<String>, String>>()
    }
}
