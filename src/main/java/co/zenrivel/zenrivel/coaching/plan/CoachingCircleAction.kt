package co.zenrivel.zenrivel.coaching.plan

/** An action of the coaching plan screen that takes no value, such as the upgrade prompt. */
typealias CoachingCircleAction = () -> Unit
