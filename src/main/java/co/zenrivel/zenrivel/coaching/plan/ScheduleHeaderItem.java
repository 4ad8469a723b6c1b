/*
 * Singleton plan row with view type 0, whose equality and hashing ignore viewType, so all
 * ScheduleHeaderItem objects match.
 */
package co.zenrivel.zenrivel.coaching.plan;

public final class ScheduleHeaderItem extends PlanItem {
    public static final ScheduleHeaderItem INSTANCE = new ScheduleHeaderItem(0);

    public ScheduleHeaderItem(int viewType) {
        super(viewType);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any other class, or null, is unequal, while every ScheduleHeaderItem counts as equal.
        if (!(other instanceof ScheduleHeaderItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 898032224;
    }

    @Override
    public final String toString() {
        return "ScheduleHeaderItem";
    }
}
