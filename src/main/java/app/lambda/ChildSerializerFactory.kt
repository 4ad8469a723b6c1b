package app.lambda

import app.models.ButtonContentSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/** Builds a model's element serializer on first use; [kind] picks which one. */
class ChildSerializerFactory(private val kind: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> =
        when (kind) {
            // ButtonGroup.buttons
            12 -> ListSerializer(ButtonContentSerializer)
            // Message links
            else -> MapSerializer(String.serializer(), String.serializer())
        }
}
