package app.descriptors

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind

/** The kind of a sealed class's descriptor. */
val SealedSerialKind: SerialKind = PolymorphicKind.SEALED
