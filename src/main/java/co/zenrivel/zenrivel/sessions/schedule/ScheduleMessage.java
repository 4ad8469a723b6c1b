/*
 * Marker interface with no methods, implemented by messages such as LaunchIxveTorCreateMessage.
 */
package co.zenrivel.zenrivel.sessions.schedule;

public interface ScheduleMessage {
}
