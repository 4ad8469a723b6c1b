/*
 * Shared abstract base for workshop details events, such as
 * ShowCancelRegistrationConfirmationMessage.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.workshop;

public abstract class WorkshopDetailsEvent {
    public WorkshopDetailsEvent() {
    }
}
