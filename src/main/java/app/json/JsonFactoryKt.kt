/*
 * Builds a Json instance. Every setting is copied from Json.Default into a JsonBuilder, and the
 * caller's block may then change them. The pretty-print indent is validated and the settings are
 * packed into a JsonConfiguration. If the serializers module is not empty, it is passed to a
 * PolymorphismValidator for the chosen class discriminator before the instance is returned.
 */
package app.json

import app.json.internal.PolymorphismValidator
import kotlinx.serialization.modules.EmptySerializersModule

internal fun buildJson(builderAction: JsonBuilder.() -> Unit): JsonImpl {
    val default = Json.Default
    val builder = JsonBuilder()
    val defaultConfiguration = default.configuration
    builder.encodeDefaults = defaultConfiguration.encodeDefaults
    builder.explicitNulls = defaultConfiguration.explicitNulls
    builder.ignoreUnknownKeys = defaultConfiguration.ignoreUnknownKeys
    builder.prettyPrint = defaultConfiguration.prettyPrint
    var indent = defaultConfiguration.prettyPrintIndent
    builder.prettyPrintIndent = indent
    builder.classDiscriminator = defaultConfiguration.classDiscriminator
    builder.classDiscriminatorMode = defaultConfiguration.classDiscriminatorMode
    builder.allowSpecialFloatingPointValues = defaultConfiguration.allowSpecialFloatingPointValues
    builder.isLenient = defaultConfiguration.isLenient
    builder.serializersModule = default.serializersModule
    // The caller's block runs after the defaults are copied, so it only needs to set the values it
    // wants changed.
    builder.builderAction()
    indent = builder.prettyPrintIndent
    // Four spaces counts as an unspecified indent. With prettyPrint off, any other value throws;
    // for example, an indent of a single tab with prettyPrint false is rejected.
    if (!builder.prettyPrint) {
        if (indent != "    ") {
            throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
        }
    } else if (indent != "    ") {
        // With prettyPrint on, each character must be a space, tab, carriage return or newline.
        // Two tabs pass, but "--" throws.
        for (symbol in indent) {
            if (symbol != ' ' && symbol != '\t' && symbol != '\r' && symbol != '\n') {
                throw IllegalArgumentException(
                    "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $indent"
                )
            }
        }
    }
    // The arguments are positional, so their order must match the JsonConfiguration constructor's
    // parameters.
    val configuration = JsonConfiguration(
        builder.encodeDefaults,
        builder.ignoreUnknownKeys,
        builder.isLenient,
        builder.prettyPrint,
        builder.explicitNulls,
        builder.prettyPrintIndent,
        builder.classDiscriminator,
        builder.allowSpecialFloatingPointValues,
        builder.classDiscriminatorMode
    )
    val module = builder.serializersModule
    val json = JsonImpl(configuration, module)
    // An empty module has nothing to check, so validation is skipped.
    if (module == EmptySerializersModule()) {
        return json
    }
    module.dumpTo(PolymorphismValidator(builder.classDiscriminator))
    return json
}
