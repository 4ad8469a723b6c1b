package conversations

import app.models.ButtonGroup
import app.models.LighthouseConversation
import app.models.LighthouseConversationCompletions

/** The partly streamed reply, built up from the deltas until the full message replaces it. */
data class ConversationSeed(val text: String)

/**
 * The subscribed conversation as the repository last emitted it. Button groups are keyed by the
 * index of the message they belong to.
 */
data class ActiveConversationState(
    val conversation: LighthouseConversation,
    val isLoading: Boolean,
    val hasError: Boolean,
    val buttonGroupsByIndex: Map<Int, List<ButtonGroup>>,
    val seed: ConversationSeed? = null,
    val completions: LighthouseConversationCompletions? = null,
) : ConversationResult {
    /** The reply is awaited and none of it has arrived yet. */
    val isThinking: Boolean get() = isLoading && seed == null

    val canSend: Boolean get() = !isLoading
}
