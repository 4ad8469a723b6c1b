package co.zenrivel.zenrivel.analytics.events

/** Views named in analytics events; rawValue is the name that is sent. */
enum class ComponentView(val rawValue: String) {
    ASYNC_COACHING_AUDIO_PLAYER("async_coaching_audio_player"),
    ASYNC_COACHING_VIDEO_PLAYER("async_coaching_video_player"),
    MESSAGE_NOTIFICATION_IN_SESSION("message_notification_in_session")
}
