/*
 * Stateless schedule event whose shared instance makes ScheduleEventObserver dismiss the schedule
 * view.
 */
package co.zenrivel.zenrivel.sessions.schedule;

public final class CoachingCompletedEvent implements ScheduleEvent {
    public static final CoachingCompletedEvent instance = new CoachingCompletedEvent();
}
