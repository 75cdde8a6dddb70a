/*
 * Holds the fixed endpoint templates in one shared object.
 */
package com.fentavio.storyly.data

internal object EndpointRegistry {
    /**
     * The templates keep brace placeholders such as {token}, {html} and {story_id}. Nothing here
     * fills them in.
     */
    val productionEndpoints: EndpointConstants =
        EndpointConstants(
            storylyListEndpoint = "https://api.vendor.example/sdk/v1.10/stories/{token}",
            storylyInitEndpoint = "https://api.vendor.example/init/{token}",
            cdnBackupEndpoint = "https://cdn.vendor.example/user-media/cdn-api-response/v1.10/{token}.json",
            storylyAnalyticsEndpoint = "https://trk.vendor.example/traffic/{token}",
            storylyHtmlCacheUrl = "https://media.vendor.example/html-templates/{html}.html",
            shareUrl = "https://open.vendor.example/share/v2/{story_id}"
        )

    /**
     * Refers to the same instance as productionEndpoints.
     */
    val defaultEndpoints: EndpointConstants = productionEndpoints
}
