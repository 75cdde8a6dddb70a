/*
 * Reads and writes a story layer as a type string plus a content object whose shape depends on
 * that type. The companion serializer picks a content class by type, decodes through the JSON tree
 * and writes the same two keys back. StoryItem.copy's encode-then-decode round trip therefore
 * keeps each layer that has a known type and a content. The five content classes are the per-type
 * shapes.
 */
package com.fentavio.storyly.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * A layer of a story: {"type": ..., "content": {...}}, the content read by its type. A type this
 * widget does not know keeps no layer.
 */
@Parcelize
@Serializable(with = StorylyLayerItem.StorylyLayerItemSerializer::class)
internal data class StorylyLayerItem(
    val type: String,
    val layer: StorylyLayer?
) : Parcelable {

    @Serializer(forClass = StorylyLayerItem::class)
    companion object StorylyLayerItemSerializer : KSerializer<StorylyLayerItem> {
        /**
         * Described as a generic JSON element, since the shape of content varies with type.
         */
        override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

        /**
         * Maps each known type to its content class; the cast is needed because the branches yield
         * serializers of different classes. Any other type gives null.
         */
        @Suppress("UNCHECKED_CAST")
        private fun serializerOf(type: String): KSerializer<StorylyLayer>? = when (type) {
            "text" -> TextLayerItem.serializer()
            "image" -> ImageLayerContent.serializer()
            "button" -> TextLayerContent.serializer()
            "swipe_action" -> TextLayerData.serializer()
            "color" -> ColorLayerContent.serializer()
            else -> null
        } as KSerializer<StorylyLayer>?

        override fun deserialize(decoder: Decoder): StorylyLayerItem {
            // Works only under the Json format; any other decoder fails this cast with a
            // ClassCastException.
            val json = decoder as JsonDecoder
            val item = json.decodeJsonElement().jsonObject
            // A missing type falls through to the else branch of serializerOf, so the layer comes
            // out null.
            val type = item["type"]?.jsonPrimitive?.content ?: ""
            val content = item["content"]
            // The layer is null when the type is unknown or content is absent or JSON null; a
            // content that does not fit its type's class throws out of decodeFromJsonElement.
            val layer = serializerOf(type)?.let { serializer ->
                content?.takeIf { it !is JsonNull }?.let { json.json.decodeFromJsonElement(serializer, it) }
            }
            return StorylyLayerItem(type, layer)
        }

        override fun serialize(encoder: Encoder, value: StorylyLayerItem) {
            val json = encoder as JsonEncoder
            json.encodeJsonElement(buildJsonObject {
                put("type", value.type)
                val serializer = serializerOf(value.type)
                // Content is left out when there is no serializer or no layer, which decodes back
                // to a null layer.
                if (serializer != null && value.layer != null)
                    put("content", json.json.encodeToJsonElement(serializer, value.layer))
            })
        }
    }
}

/** A text whose value a template may replace; an unknown key leaves no text. */
@Serializable
@Parcelize
internal class TextLayerItem(var text: String?) : StorylyLayer()

@Serializable
@Parcelize
internal class ImageLayerContent(
    val type: Type = Type.ImageUrl,
    @SerialName("image_url")
    var imageUrl: String
) : StorylyLayer() {
    enum class Type { ImageUrl }
}

/** A button's text. */
@Serializable
@Parcelize
internal class TextLayerContent(var text: String?) : StorylyLayer()

/** A swipe action's text; a template keeps it where the user has no value for it. */
@Serializable
@Parcelize
internal class TextLayerData(var text: String) : StorylyLayer()

@Serializable
@Parcelize
internal class ColorLayerContent(
    @SerialName("color")
    var colorKey: String
) : StorylyLayer()
