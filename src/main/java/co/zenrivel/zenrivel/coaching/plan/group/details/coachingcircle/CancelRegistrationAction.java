/*
 * Empty abstract subtype of CoachingCircleAction for cancel-registration outcomes.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle;

public abstract class CancelRegistrationAction extends CoachingCircleAction {
}
