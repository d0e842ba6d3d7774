/*
 * Writes a JsonLiteral as the most specific value its text parses to, and on reading accepts only
 * a literal element.
 */
package app.json

import app.json.internal.JsonDecodingException
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [JsonLiteral]. It works only with JSON encoders and decoders.
 */
internal object JsonLiteralSerializer : KSerializer<JsonLiteral> {
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JsonLiteral) {
        val content = value.content
        verifyJsonEncoder(encoder)
        // The order of these checks matters. "5" is written as a Long. "18446744073709551615" is
        // too large for a Long but fits a ULong, so it is written through the ULong inline
        // descriptor with the same bits as the Long -1. "1.5" becomes a Double, "true" a Boolean,
        // and "abc" a string.
        when {
            value.isString -> encoder.encodeString(content)
            value.coercedDescriptor != null -> encoder.encodeInline(value.coercedDescriptor).encodeString(content)
            // Long is tried before Double so that whole numbers are not written as 5.0.
            content.toLongOrNull() != null -> encoder.encodeLong(content.toLong())
            content.toULongOrNull() != null -> encoder.encodeInline(ULong.serializer().descriptor).encodeLong(content.toULong().toLong())
            content.toDoubleOrNull() != null -> encoder.encodeDouble(content.toDouble())
            content.toBooleanStrictOrNull() != null -> encoder.encodeBoolean(content.toBooleanStrict())
            else -> encoder.encodeString(content)
        }
    }

    override fun deserialize(decoder: Decoder): JsonLiteral {
        val input = decoder.asJsonDecoder()
        val token = input.decodeJsonElement()
        // The position is given as -1, and the decoded element's text is put in the exception
        // message.
        if (token !is JsonLiteral) throw JsonDecodingException(-1, token.toString(), "Unexpected JSON element, expected JsonLiteral, had ${token::class}")
        return token
    }
}
