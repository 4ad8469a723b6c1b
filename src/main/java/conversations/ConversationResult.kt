package conversations

/** What a conversation subscription holds: nothing yet ([ConversationResultEmpty]) or an active conversation. */
sealed interface ConversationResult

object ConversationResultEmpty : ConversationResult
