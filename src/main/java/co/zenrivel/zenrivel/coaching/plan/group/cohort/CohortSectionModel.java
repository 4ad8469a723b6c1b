/*
 * Groups one day-of-week separator with the untyped ArrayList of items listed beneath it in a
 * cohort list.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort;

import java.util.ArrayList;

public final class CohortSectionModel {
    public final DayOfWeekSeparator separator;
    public final ArrayList items;

    public CohortSectionModel(DayOfWeekSeparator separator, ArrayList items) {
        this.separator = separator;
        this.items = items;
    }
}
