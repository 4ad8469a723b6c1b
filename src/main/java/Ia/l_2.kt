package Ia

import kotlinx.serialization.descriptors.SerialKind

/** Serial kinds under the app's short names: [b] is the kind of an enum. */
object l_2 {
    @JvmField
    val b: SerialKind = SerialKind.ENUM
}
