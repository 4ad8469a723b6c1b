/*
 * Abstract base for schedule list rows; itemType is fixed at construction, and the header passes
 * 0.
 */
package co.zenrivel.zenrivel.coaching.schedule;

public abstract class ScheduleListItem {
    public final int itemType;

    public ScheduleListItem(int i) {
        this.itemType = i;
    }
}
