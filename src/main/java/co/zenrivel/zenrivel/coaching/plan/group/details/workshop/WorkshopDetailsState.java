/*
 * Shared abstract base for workshop details states, such as Showing.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.workshop;

public abstract class WorkshopDetailsState {
    public WorkshopDetailsState() {
    }
}
