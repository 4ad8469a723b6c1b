/*
 * Header row of the schedule list, with item type 0, holding only whether scheduling is allowed.
 */
package co.zenrivel.zenrivel.coaching.schedule;

public final class ScheduleListHeaderItem extends ScheduleListItem {
    public final boolean canSchedule;

    public ScheduleListHeaderItem(boolean z) {
        // Item type 0 is passed to ScheduleListItem.
        super(0);
        this.canSchedule = z;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleListHeaderItem)) {
            return false;
        }
        return this.canSchedule == ((ScheduleListHeaderItem) obj).canSchedule;
    }

    @Override
    public int hashCode() {
        // The flag hash is mixed with the same fixed constant that toString prints, so true gives
        // 1231*31 plus that constant's hash; equals can ignore the constant because every instance
        // shares it.
        return (Boolean.hashCode(this.canSchedule) * 31) + Integer.hashCode(2132018441);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ScheduleListHeaderItem(canSchedule=");
        sb.append(this.canSchedule);
        sb.append(", headerText=2132018441)");
        return sb.toString();
    }
}
