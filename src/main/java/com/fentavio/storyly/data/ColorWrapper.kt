/*
 * Wraps an ARGB color int so it can be passed in a Parcel and stored as text. The companion
 * serializer writes the int as an eight-digit hex string and parses it back with Color.parseColor.
 */
package com.fentavio.storyly.data

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Parcelize
@Serializable(with = ColorWrapper.ColorWrapperSerializer::class)
internal data class ColorWrapper(val color: Int) : Parcelable {
    // Written as a color string, read back from a color string
    @Serializer(forClass = ColorWrapper::class)
    companion object ColorWrapperSerializer : KSerializer<ColorWrapper> {
        /**
         * Declared as a primitive string, so a color appears as a plain string value rather than a
         * nested object.
         */
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("com.fentavio.storyly.data.ColorWrapper", PrimitiveKind.STRING)

        /**
         * toHexString drops leading zeros, so 0x00000010 gives "10" and padding restores
         * "#00000010"; a color with alpha 0xFF is negative and already gives eight digits.
         */
        override fun serialize(encoder: Encoder, value: ColorWrapper) {
            // "#AARRGGBB", the form that deserialize reads back.
            encoder.encodeString("#" + Integer.toHexString(value.color).padStart(8, '0'))
        }

        /**
         * Color.parseColor throws IllegalArgumentException for an unknown or malformed string, so
         * bad input fails decoding.
         */
        override fun deserialize(decoder: Decoder): ColorWrapper {
            return ColorWrapper(
                Color.parseColor(decoder.decodeString())
            )
        }
    }
}
