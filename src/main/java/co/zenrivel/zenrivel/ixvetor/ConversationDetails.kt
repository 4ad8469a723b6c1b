package co.zenrivel.zenrivel.ixvetor

/** The conversation that a pair of read and unread message lists belongs to. */
class ConversationDetails
