/*
 * A menu action titled by R.string.coaching_details_action_schedule and exposed as the singleton
 * INSTANCE.
 */
package co.zenrivel.zenrivel.coaching.details;

import co.zenrivel.zenrivel.R;

public final class ScheduleAction extends DetailsAction {
    public static final ScheduleAction INSTANCE = new ScheduleAction(R.string.coaching_details_action_schedule);

    public ScheduleAction(int titleRes) {
        super(titleRes);
    }

    /**
     * Every ScheduleAction equals every other, because titleRes is not compared.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScheduleAction)) {
            return false;
        }
        return true;
    }

    /**
     * One constant for all instances, so equal objects always share a hash.
     */
    @Override
    public final int hashCode() {
        return 834026910;
    }

    @Override
    public final String toString() {
        return "Schedule";
    }
}
