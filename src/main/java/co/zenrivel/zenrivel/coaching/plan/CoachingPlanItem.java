package co.zenrivel.zenrivel.coaching.plan;

/**
 * Abstract base that cannot be instantiated directly; it holds the kinds of plan section header.
 */
public abstract class CoachingPlanItem {
    public enum HeaderType { ONE_ON_ONE, COACHING_CIRCLES, WORKSHOPS }
}
