@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // EnumDescriptor is internal to kotlinx.serialization
package com.fentavio.storyly.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EnumDescriptor

/**
 * Group Types
 */
@Serializable(with = StorylyGroupType.StorylyGroupTypeSerializer::class)
enum class StorylyGroupType(val serialName: String) {
    /**
     * Default Group Type (default)
     */
    Default("default"),

    /**
     * VOD Group Type (ivod)
     */
    Vod("ivod"),

    /**
     * Ad Group Type (ad)
     */
    Ad("ad");

    @Serializer(forClass = StorylyGroupType::class)
    companion object StorylyGroupTypeSerializer : KSerializer<StorylyGroupType> {
        // Unknown values fall back to the default group type
        override fun deserialize(decoder: Decoder): StorylyGroupType {
            // Matching is exact and case-sensitive: "ivod" gives Vod and "ad" gives Ad.
            return when (decoder.decodeString()) {
                StorylyGroupType.Vod.serialName -> StorylyGroupType.Vod
                StorylyGroupType.Ad.serialName -> StorylyGroupType.Ad
                else -> StorylyGroupType.Default
            }
        }

        /**
         * Element order must follow the declaration order, and the count of 3 must match the
         * constants, because encodeEnum looks elements up by ordinal.
         */
        override val descriptor: SerialDescriptor = EnumDescriptor("com.fentavio.storyly.data.StorylyGroupType", 3).apply {
            addElement(StorylyGroupType.Default.serialName, false)
            addElement(StorylyGroupType.Vod.serialName, false)
            addElement(StorylyGroupType.Ad.serialName, false)
        }

        override fun serialize(encoder: Encoder, value: StorylyGroupType) {
            // The written value is the descriptor element name at this ordinal, which is serialName,
            // such as "ivod".
            encoder.encodeEnum(descriptor, value.ordinal)
        }
    }
}
