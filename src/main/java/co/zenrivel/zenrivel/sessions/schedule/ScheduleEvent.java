/*
 * Marker interface with no methods; ScheduleEventObserver dispatches on the types that implement
 * it.
 */
package co.zenrivel.zenrivel.sessions.schedule;

public interface ScheduleEvent {
}
