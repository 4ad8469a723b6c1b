/*
 * Models a message channel with its unread count, its closed flag and links to itself and its
 * messages. The raw type string is mapped to Type each time it is read.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.SerialName

/**
 * A message channel. type is kept as the API's string and read as a Type.
 */
@kotlinx.serialization.Serializable
data class Conversation(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("avatar_url") @SerialName("avatar_url") val avatarUrl: String,
    @SerializedName("unread_message_count") @SerialName("unread_message_count") val unreadMessageCount: Int,
    @SerializedName("type") @SerialName("type") private val _type: String?,
    @SerializedName("closed") val closed: Boolean,
    @SerializedName("supports_rich_media") @SerialName("supports_rich_media") val supportsRichMedia: Boolean = false,
    @SerializedName("links") val links: Links
) : Serializable {
    /**
     * A null value or any string without a matching dtoName becomes UNKNOWN, so "care_guide" gives
     * CARE_GUIDE while "group" gives UNKNOWN.
     */
    val type: Type
        get() = Type.entries.firstOrNull { it.dtoName == _type } ?: Type.UNKNOWN

    /**
     * UNKNOWN serves both as a real server value and as the fallback for everything else.
     */
    enum class Type(val dtoName: String) {
        CARE_GUIDE("care_guide"),
        UNKNOWN("unknown"),
    }

    @kotlinx.serialization.Serializable
    data class Links(
        @SerializedName("self") val self: ReqLink,
        @SerializedName("messages") val messages: ReqLink
    ) : Serializable
}
