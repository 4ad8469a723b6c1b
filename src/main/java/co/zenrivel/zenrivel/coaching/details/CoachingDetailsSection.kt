package co.zenrivel.zenrivel.coaching.details

/** The parts of the coaching details screen, in the order they are listed. */
sealed class CoachingDetailsSection

object UpcomingSessionSection : CoachingDetailsSection()

object ReflectionSection : CoachingDetailsSection()

object ActivitiesSection : CoachingDetailsSection()

object CoachSection : CoachingDetailsSection()
