package co.zenrivel.zenrivel.coaching.messages

/** Opens the AI coach (lighthouse) messages in a web view. */
object LaunchLighthouseMessages : MessageListItem
