package co.zenrivel.zenrivel.coaching.rematch

/** Leaves the rematch screen. */
object DismissRematch : RematchEvent()
