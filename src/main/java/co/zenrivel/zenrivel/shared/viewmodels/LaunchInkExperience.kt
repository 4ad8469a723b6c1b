/*
 * Holds a story id, optional session and conversation ids, and a summary flag.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class LaunchInkExperience(
    val storyId: String,
    val sessionId: String?,
    val isInkSummary: Boolean,
    val conversationId: String?,
) : ViewModelFactory {
    /**
     * Shortcut for callers with only story and conversation ids: sessionId becomes null and
     * isInkSummary false.
     */
    constructor(
        storyId: String,
        conversationId: String?,
    ) : this(
        storyId = storyId,
        sessionId = null,
        isInkSummary = false,
        conversationId = conversationId,
    )
}
