package co.zenrivel.zenrivel.settings.contact

/** How the member joins a session held over a contact method. */
enum class JoinBehavior {
    IN_APP_CALL,
    EXTERNAL_APP_CALL,
    UNJOINABLE;

    /** A session can be joined, in the app or through another app. */
    fun isJoinable(): Boolean = this != UNJOINABLE
}
