package com.fentavio.storyly.data

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

@Parcelize
@Serializable(with = ColorWrapper.ColorWrapperSerializer::class)
internal data class ColorWrapper(val color: Int) : Parcelable {
    // Written as an int, read back from a color string
    @Serializer(forClass = ColorWrapper::class)
    companion object ColorWrapperSerializer : KSerializer<ColorWrapper> {
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("com.fentavio.storyly.data.ColorWrapper") {
                // The descriptor matches only the int form that serialize writes.
                element("color", Int.serializer().descriptor, isOptional = false)
            }

        override fun serialize(encoder: Encoder, value: ColorWrapper) {
            encoder.encodeStructure(descriptor) {
                // Index 0 is the single "color" element declared in descriptor.
                encodeIntElement(descriptor, 0, value.color)
            }
        }

        /**
         * Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
         * otherwise; "#FF0000" yields 0xFFFF0000, with full alpha added.
         */
        override fun deserialize(decoder: Decoder): ColorWrapper {
            return ColorWrapper(
                Color.parseColor(decoder.decodeString())
            )
        }
    }
}
