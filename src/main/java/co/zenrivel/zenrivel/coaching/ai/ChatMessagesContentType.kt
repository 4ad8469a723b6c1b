/*
 * Maps a list position to a content type by applying the given function to the message at that
 * position.
 */
package co.zenrivel.zenrivel.coaching.ai

import co.zenrivel.zenrivel.shared.viewmodels.Identifiable

class ChatMessagesContentType(
    private val contentType: (item: Identifiable) -> Any?,
    private val messages: List<Identifiable>
) {
    operator fun invoke(index: Int): Any? {
        val message = messages[index]
        return contentType(message)
    }
}
