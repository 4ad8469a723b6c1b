/*
 * Filters a stream of NullableValue holders, passing only those whose value is non-null.
 */
package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.utils.NullableValue
import io.reactivex.rxjava3.functions.Predicate

/** Lets through the holders that hold a conversation. */
class ConversationPresenceCheck private constructor() : Predicate<Any> {
    /**
     * Anything that is not a NullableValue throws ClassCastException here rather than returning
     * false.
     */
    override fun test(holder: Any): Boolean = (holder as NullableValue<*>).value != null

    companion object {
        @JvmField
        val INSTANCE = ConversationPresenceCheck()
    }
}
