package com.google.android.gms.internal.mlkit_vision_common

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Descriptors for the hand-written serializers. */
object E_2 {
    /** A descriptor of a value written as a string. */
    @JvmStatic
    fun a(serialName: String): SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    /** A descriptor of [kind] with [typeParameters], its elements added by [builder]. */
    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun c(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: ClassSerialDescriptorBuilder.() -> Unit = {},
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder)

    /** A descriptor of [kind] with [typeParameters] and no elements. */
    @JvmStatic
    fun d(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor> = emptyArray()): SerialDescriptor =
        c(serialName, kind, typeParameters)
}
