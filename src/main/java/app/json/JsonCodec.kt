/*
 * An Encoder that also exposes its Json instance and can write a ready-made JsonElement directly.
 */
package app.json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal interface JsonCodec : Encoder, CompositeEncoder {
    val json: Json

    fun writeJson(element: JsonElement)
}
