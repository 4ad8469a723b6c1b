package Ga

/** A serializer, as the serializer cache holds it. */
typealias a_2 = kotlinx.serialization.KSerializer<*>
