package app.descriptors

import kotlinx.serialization.descriptors.SerialKind

/** The kind of an enum's descriptor. */
val EnumSerialKind: SerialKind = SerialKind.ENUM
