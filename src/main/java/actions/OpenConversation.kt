package actions

/** Snackbar action that opens a conversation. */
data class OpenConversation(val conversationId: Long)
