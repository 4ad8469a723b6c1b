/*
 * A named list of Button2 values whose serializer, ButtonGroupSerializer, takes the list element
 * serializer from slot 0 of the companion's lazy childSerializers array.
 */
package app.models

import app.lambda.ChildSerializerFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.LazyThreadSafetyMode

@Serializable(with = ButtonGroupSerializer::class)
data class ButtonGroup(
    val buttons: List<Button2>,
    val groupName: String
) {
    companion object {
        // Lazily built serializers for generic elements, indexed like the descriptor
        val childSerializers = arrayOf<Lazy<KSerializer<*>>?>(
            lazy<KSerializer<*>>(
                LazyThreadSafetyMode.PUBLICATION,
                ChildSerializerFactory(12)
            ), null
        )
    }
}
