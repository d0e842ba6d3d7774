/*
 * The concrete Json subclass that buildJson returns, holding the configuration and serializers
 * module it was built with.
 */
package app.json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.modules.SerializersModule

@OptIn(ExperimentalSerializationApi::class)
internal class JsonImpl(
    configuration: JsonConfiguration,
    module: SerializersModule
) : Json(configuration, module)
