package co.zenrivel.zenrivel.coaching.details

/** Posted when the coaching details can't be loaded; the screen is popped. */
object CoachingDetailsErrorState : DetailsEvent()
