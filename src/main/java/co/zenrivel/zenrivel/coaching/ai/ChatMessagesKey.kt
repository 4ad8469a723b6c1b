/*
 * Maps a list position to a stable item key by applying the given function to the message at that
 * position.
 */
package co.zenrivel.zenrivel.coaching.ai

import co.zenrivel.zenrivel.shared.viewmodels.Identifiable

class ChatMessagesKey(
    val key: (item: Identifiable) -> Any,
    val messages: List<Identifiable>
) {
    operator fun invoke(index: Int): Any {
        val message = messages[index]
        return key(message)
    }
}
