package com.fentavio.storyly.analytics

/**
 * The events the widget reports; the name is what is sent.
 */
internal enum class AnalyticsEvent {
    ParseFailed,
    ApiLoadFailed
}
