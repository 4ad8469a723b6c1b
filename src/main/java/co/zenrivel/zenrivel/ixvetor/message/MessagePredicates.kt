package co.zenrivel.zenrivel.ixvetor.message

import co.zenrivel.zenrivel.models.Conversation
import co.zenrivel.zenrivel.utils.NullableValue
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 25: picks the conversation with [conversationId] out of a loaded conversation list; the
 * holder is empty while the list is not loaded or lacks it.
 */
class MessagePredicates(@JvmField val conversationId: Int, @JvmField val kind: Int) : Function<Any, Any> {
    override fun apply(result: Any): Any {
        val conversations = (result as Result<*>).getOrNull() as List<*>?
        return NullableValue(conversations?.firstOrNull { (it as Conversation).id == conversationId } as Conversation?)
    }
}
