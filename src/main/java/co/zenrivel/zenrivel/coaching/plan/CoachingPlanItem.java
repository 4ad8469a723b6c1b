package co.zenrivel.zenrivel.coaching.plan;

/**
 * Empty abstract base: it declares no members and cannot be instantiated directly.
 */
public abstract class CoachingPlanItem {}
