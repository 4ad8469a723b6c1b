/*
 * A Button2 for a conversation starter that carries prompt and response text plus topic tags, and
 * reports its form type from FormType.CONVERSATION_STARTER.
 */
package app.models

import app.models.Button2.FormType
import kotlinx.serialization.Serializable

@Serializable
data class ConversationStarterButton(
    val conversationStarter: String,
    val responseContent: String,
    val topic: String,
    val subtopic: String?,
    val intent: String?,
    val roleLevel: List<String>?,
    val careerStage: List<String>?
) : Button2() {
    // Serialized, but not part of equals, hashCode or toString.
    val formType: String = FormType.CONVERSATION_STARTER.dtoName

    /**
     * Returns the fixed formType, so every instance reports the same name.
     */
    override fun dtoName() = formType
}
