package co.zenrivel.zenrivel.manage.plans.plan;

/**
 * Empty marker interface; CoachingCircle is one of its implementations.
 */
public interface PlanItem
{
}
