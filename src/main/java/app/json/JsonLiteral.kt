/*
 * A JSON primitive that stores its value as text, with a flag that says whether the value is
 * printed in quotes.
 */
package app.json

import app.json.internal.printQuoted
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

internal class JsonLiteral(body: Any, val isString: Boolean, @param:OptIn(ExperimentalSerializationApi::class) val coercedDescriptor: SerialDescriptor? = null) :
    JsonPrimitive() {
    override val content = body.toString()

    init {
        // An optional coerced descriptor must describe an inline class; any other descriptor fails
        // construction.
        require(coercedDescriptor == null || coercedDescriptor.isInline)
    }

    /**
     * Equality ignores coercedDescriptor. Literals made from 1 and 1L are equal because both have
     * the text "1", but a quoted "1" does not equal an unquoted 1.
     */
    override fun equals(other: Any?) = (other is JsonLiteral
            && this.isString == other.isString
            && this.content == other.content)

    override fun hashCode(): Int {
        var result = isString.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        // Quoted literals are escaped and wrapped in quotes by printQuoted, while unquoted ones
        // print their raw text.
        return if (isString) buildString { printQuoted(content) } else content
    }
}
