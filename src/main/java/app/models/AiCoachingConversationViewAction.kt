/*
 * Event payload holding a single conversation id string, compared by value.
 */
package app.models

data class AiCoachingConversationViewAction(val conversationId: String) : EventPayload
