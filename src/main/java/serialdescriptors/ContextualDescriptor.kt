package serialdescriptors

import kotlin.reflect.KClass
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/** [original] bound to the class [kClass] it describes; its name carries the class's simple name. */
@OptIn(SealedSerializationApi::class)
class ContextualDescriptor(
    private val original: SerialDescriptor,
    @JvmField val kClass: KClass<*>,
) : SerialDescriptor by original {
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"
}
