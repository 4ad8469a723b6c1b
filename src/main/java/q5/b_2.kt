package q5

/** The SDK's own logger, handed to the helpers that may fail. */
interface b_2
