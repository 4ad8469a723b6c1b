/*
 * Field-less ScheduleItem shared through INSTANCE, and ScheduleViewModelAction posts it to the
 * refresh events.
 */
package co.zenrivel.zenrivel.coaching.schedule;

public final class EmptyScheduleItem implements ScheduleItem {
    public static final EmptyScheduleItem INSTANCE = new EmptyScheduleItem();

    public EmptyScheduleItem() {
    }
}
