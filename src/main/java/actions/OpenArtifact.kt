package actions

/** Snackbar action that opens one message of a conversation. */
data class OpenArtifact(val conversationId: Long, val artifactId: Long)
