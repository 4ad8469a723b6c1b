/*
 * Event payload of three nullable strings: behavior and two initial messages.
 */
package app.models

data class AiCoachingWithSeededViewAction(
    val behavior: String?,
    val initialUserMessage: String?,
    val initialSystemMessage: String?
) : EventPayload
