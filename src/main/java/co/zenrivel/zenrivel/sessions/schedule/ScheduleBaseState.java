/*
 * Abstract class with no members; it cannot be instantiated directly and adds no behavior.
 */
package co.zenrivel.zenrivel.sessions.schedule;

public abstract class ScheduleBaseState {
}
