/*
 * Empty abstract class with no fields or methods, so it cannot be instantiated on its own.
 */
package co.zenrivel.zenrivel.coaching.plan;

public abstract class CoachingPlanBase {}
