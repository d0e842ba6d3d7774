/*
 * Writes a JsonElement by dispatching on its runtime type to the serializer for that node type.
 * Reading does not look at the descriptor; it has the JSON decoder parse the next element whole.
 */
package app.json

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [JsonElement]. It works only with JSON encoders and decoders and
 * delegates to the serializer of the concrete element type.
 */
public object JsonElementSerializer : KSerializer<JsonElement> {
    /**
     * An open polymorphic descriptor whose elements are the node types that
     * JsonElementDescriptorInit adds.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "kotlinx.serialization.json.JsonElement",
        PolymorphicKind.OPEN,
        builder = JsonElementDescriptorInit()
    )

    override fun serialize(encoder: Encoder, value: JsonElement) {
        // The encoder is checked before anything is written, so a non-JSON encoder fails without
        // partial output.
        verifyJsonEncoder(encoder)
        // JsonLiteral extends JsonPrimitive, so literals take the first branch.
        when (value) {
            is JsonPrimitive -> encoder.encodeSerializableValue(JsonPrimitiveSerializer, value)
            is JsonObject -> encoder.encodeSerializableValue(JsonObjectSerializer, value)
            is JsonArray -> encoder.encodeSerializableValue(JsonArraySerializer, value)
        }
    }

    override fun deserialize(decoder: Decoder): JsonElement {
        val input = decoder.asJsonDecoder()
        return input.decodeJsonElement()
    }
}
