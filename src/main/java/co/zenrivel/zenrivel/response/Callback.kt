/*
 * Holds one error's relevance check and its optional dismiss and retry actions.
 */
package co.zenrivel.zenrivel.response

data class Callback(
    val isStillRelevantCallback: () -> Boolean,
    val dismissCallback: (() -> Unit)?,
    val retryCallback: (() -> Unit)?
)
