package app.serialinternal

/** The descriptor of a value written as one primitive. */
typealias PrimitiveDescriptor = kotlinx.serialization.descriptors.SerialDescriptor
