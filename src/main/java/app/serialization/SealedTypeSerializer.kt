package app.serialization

import kotlin.reflect.KClass

/** A sealed class's serializer: its [baseClass], its subclasses' serializers by serial name, and its [annotations]. */
class SealedTypeSerializer(
    @JvmField val baseClass: KClass<*>,
    @JvmField val subclasses: Map<String, KSerializer<*>>,
    @JvmField val annotations: List<Annotation>,
)
