/*
 * Abstract class with no members, so it adds no state or behavior.
 */
package co.zenrivel.zenrivel.sessions.schedule;

public abstract class ScheduleIndicatorStateMap {
}
