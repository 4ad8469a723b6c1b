/*
 * Final class with no declared members; only the implicit default constructor exists.
 */
package co.zenrivel.zenrivel.sessions.schedule;

public final class ScheduleConfig {
}
