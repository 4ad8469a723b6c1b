package co.zenrivel.zenrivel.response

/** An event a response stream delivers to its observers. */
interface ResponseEvent
