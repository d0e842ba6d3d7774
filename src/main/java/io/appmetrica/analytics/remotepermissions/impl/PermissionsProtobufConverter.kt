/*
 * Converts between the permissions model and its protobuf form. Each permission string becomes a
 * UTF-8 byte array and is read back the same way. A null proto array reads as an empty set, and
 * duplicate entries collapse into one.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

class PermissionsProtobufConverter : ProtobufConverter {

    fun toProto(model: PermissionsModel) = PermissionsProto().apply {
        permissions = model.permissions.map { it.toByteArray() }.toTypedArray()
    }

    /**
     * The untyped entry points cast without checking, so passing any other type throws
     * ClassCastException.
     */
    override fun fromModel(value: Any): Any {
        return toProto(value as PermissionsModel)
    }

    fun fromProto(proto: PermissionsProto): PermissionsModel =
        PermissionsModel(
            permissions = proto.permissions?.map { String(it) }?.toSet() ?: setOf()
        )

    override fun toModel(value: Any): Any {
        return fromProto(value as PermissionsProto)
    }
}
