/*
 * Holds the conversation list that Gson reads from the "data" key; the setter is private, so
 * outside code can only read it.
 */
package app.network.serialization

import co.zenrivel.zenrivel.models.IxveTorConversation
import com.google.gson.annotations.SerializedName

class IxveTorConversationsResponse {
    @SerializedName("data")
    var conversations: List<IxveTorConversation>? = null
        private set

    /**
     * Two responses are equal when their lists are equal, which includes both being null.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is IxveTorConversationsResponse) return false
        if (conversations != o.conversations) return false
        return true
    }

    override fun hashCode(): Int {
        return conversations?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "IxveTorConversationsResponse(conversations=$conversations)"
    }
}
