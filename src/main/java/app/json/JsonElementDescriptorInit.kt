/*
 * Adds one element for each JSON node type to the JsonElement descriptor. Each one is wrapped in
 * LazyJsonDescriptor, so that node's descriptor is built only when it is first used.
 */
package app.json

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

internal class JsonElementDescriptorInit : Function1<ClassSerialDescriptorBuilder, Unit> {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("JsonPrimitive", LazyJsonDescriptor(JsonPrimitiveDescriptorSupplier()))
        builder.element("JsonNull", LazyJsonDescriptor(JsonNullDescriptorSupplier()))
        builder.element("JsonLiteral", LazyJsonDescriptor(JsonLiteralDescriptorSupplier()))
        builder.element("JsonObject", LazyJsonDescriptor(JsonObjectDescriptorSupplier()))
        builder.element("JsonArray", LazyJsonDescriptor(JsonArrayDescriptorSupplier()))
    }
}
