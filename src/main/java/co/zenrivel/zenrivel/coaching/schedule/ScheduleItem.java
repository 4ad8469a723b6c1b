/*
 * Marker interface with no members, implemented by EmptyScheduleItem and LaunchSessionDetails.
 */
package co.zenrivel.zenrivel.coaching.schedule;

public interface ScheduleItem {
}
