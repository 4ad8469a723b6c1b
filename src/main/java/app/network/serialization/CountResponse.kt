package app.network.serialization

import com.google.gson.annotations.SerializedName

/** The member's unread message counts: from coaches, from care guides, and in all. */
data class CountResponse(
    @SerializedName("coach_unread_message_count")
    val coachUnreadMessageCount: Int,
    @SerializedName("unread_care_guide_message_count")
    val unreadCareGuideMessageCount: Int,
    @SerializedName("unread_message_count")
    val unreadMessageCount: Int
) {
    companion object {
        /** [response] with its overall unread count replaced by [unreadCount]. */
        @JvmStatic
        fun withUnreadCount(unreadCount: Int, response: CountResponse): CountResponse =
            response.copy(unreadMessageCount = unreadCount)
    }
}
