/*
 * Groups six endpoint strings into one value with data-class equality and copy.
 */
package com.fentavio.storyly.data

internal data class EndpointConstants(
    val storylyListEndpoint: String,
    val storylyInitEndpoint: String,
    val cdnBackupEndpoint: String,
    val storylyAnalyticsEndpoint: String,
    val storylyHtmlCacheUrl: String,
    val shareUrl: String,
)
