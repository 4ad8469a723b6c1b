/*
 * Chooses which Button2 subtype serializer decodes a JSON object by reading its "formType" string
 * and matching it against each FormType's DTO name; a value that matches none goes to the
 * UnknownButton branch.
 */
package app.models


import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

object ButtonContentSerializer : JsonContentPolymorphicSerializer<Button2>(
    Button2::class
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Button2> {
        // jsonObject throws if the element is not a JSON object, so every button must arrive as an
        // object.
        val asString: String? =
            (element.jsonObject["formType"] as? JsonPrimitive)?.content
        return when (asString) {
            // A missing or non-primitive formType falls back to the standard button
            null -> StandardButton.serializer()
            Button2.FormType.CONVERSATION_STARTER.getDtoName() -> ConversationStarterButton.serializer()
            Button2.FormType.RECOMMENDED_EXPERIENCE.getDtoName() -> RecommendedExperienceButton.serializer()
            Button2.FormType.TEXT.getDtoName() -> TextButton.serializer()
            // BUTTON and a missing formType both map to StandardButton.
            Button2.FormType.BUTTON.getDtoName() -> StandardButton.serializer()
            Button2.FormType.WRAP_UP.getDtoName() -> WrapUpButton.serializer()
            else -> UnknownButton.INSTANCE.serializer() as KSerializer<UnknownButton>
        }
    }
}
