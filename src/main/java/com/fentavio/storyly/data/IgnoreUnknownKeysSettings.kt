/*
 * Sets ignoreUnknownKeys on a JsonBuilder so decoding skips unexpected fields; the private
 * constructor leaves only the companion instance.
 */
package com.fentavio.storyly.data

import kotlinx.serialization.json.JsonBuilder

internal class IgnoreUnknownKeysSettings private constructor() : (JsonBuilder) -> Unit {

    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true
    }

    companion object {
        val instance = IgnoreUnknownKeysSettings()
    }
}
