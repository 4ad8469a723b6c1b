package co.zenrivel.zenrivel.coaching.rematch

/** The recommendation set came back empty. */
object NoCoachAvailable : RematchEvent()
