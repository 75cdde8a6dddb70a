/*
 * JsonBuilder configuration that makes decoding ignore unknown keys, exposed as one shared
 * companion instance.
 */
package com.fentavio.storyly.data

import kotlinx.serialization.json.JsonBuilder

internal class IgnoreUnknownKeysConfig private constructor() :
    (JsonBuilder) -> Unit {

    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true
    }

    companion object {
        val instance = IgnoreUnknownKeysConfig()
    }
}
