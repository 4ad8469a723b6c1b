package co.zenrivel.zenrivel.manage.plans.plan;

/**
 * Empty marker interface implemented by plan events such as LaunchSessionDetails.
 */
public interface PlanEvent
{
}
