/*
 * Extension helpers that put a value or a nested object into a JsonObjectBuilder under a given
 * key.
 */
package app.json

fun JsonObjectBuilder.putBoolean(key: String, value: Boolean?) {
    // A null value becomes JsonNull. Any other value becomes an unquoted literal, so true is
    // written as true, not "true".
    put(if (value == null) JsonNull else JsonLiteral(value, isString = false), key)
}

fun JsonObjectBuilder.putNumber(key: String, value: Number?) {
    put(JsonPrimitive(value), key)
}

fun JsonObjectBuilder.putString(key: String, value: String?) {
    put(JsonPrimitive(value), key)
}

fun JsonObjectBuilder.putJsonObject(key: String, builderAction: JsonObjectBuilder.() -> Unit) {
    val builder = JsonObjectBuilder()
    builder.builderAction()
    put(builder.build(), key)
}
