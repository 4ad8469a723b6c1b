/*
 * Serializes values of an open polymorphic base class. Its descriptor block adds a string element
 * named type and a value element of contextual kind, both under names built from the base class's
 * simple name. The descriptor is made lazily on first access and copies this serializer's
 * annotations, which are always empty.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization

import com.google.android.gms.internal.mlkit_vision_common.E_2
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.builtins.serializer

class PolymorphicSerializer<T : Any>(
    override val baseClass: KClass<T>,
) : AbstractPolymorphicSerializer<T>() {
    val annotations: List<Annotation> = emptyList()

    /**
     * PUBLICATION mode lets several threads build a descriptor on a concurrent first read, but
     * only one result is kept and returned to all of them.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        E_2.c(
            "kotlinx.serialization.Sealed<${baseClass.simpleName}>",
            PolymorphicKind.OPEN,
            emptyArray<SerialDescriptor>(),
        ) {
            element("type", String.serializer().descriptor)
            element(
                "value",
                E_2.c(
                    "kotlinx.serialization.Sealed<${baseClass.simpleName}>",
                    SerialKind.CONTEXTUAL,
                    emptyArray<SerialDescriptor>(),
                ) {},
            )
            this.annotations = this@PolymorphicSerializer.annotations
        }
    }

    override fun toString(): String {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
    }
}
