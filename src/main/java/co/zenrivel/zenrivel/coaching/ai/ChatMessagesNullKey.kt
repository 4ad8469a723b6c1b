/*
 * Supplies a key function that returns null for any argument.
 */
package co.zenrivel.zenrivel.coaching.ai

object ChatMessagesNullKey {
    operator fun invoke(it: Any?) = null
}
