package co.zenrivel.zenrivel.coaching.messages

/** The kinds of row in the channel list; typeInt is the row's view type and its sort key. */
enum class CoachChatChannelType(val typeInt: Int) {
    AI_CHAT(0),
    SUPPORT(1),
    CURRENT(2),
    PAST(3),
    GROUP(4),
    PAST_GROUP(5),
}
