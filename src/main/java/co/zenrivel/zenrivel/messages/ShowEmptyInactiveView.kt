package co.zenrivel.zenrivel.messages

/**
 * An empty conversation that can't take messages: the closed note shows.
 */
object ShowEmptyInactiveView : MessagesEvent
