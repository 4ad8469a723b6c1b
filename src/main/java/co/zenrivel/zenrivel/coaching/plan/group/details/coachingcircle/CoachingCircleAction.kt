package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

/** An event the coaching circle details screen posts for its UI handler to act on. */
abstract class CoachingCircleAction
