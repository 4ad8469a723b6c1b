/*
 * Comparator with two orderings picked by kind: kind 0 compares ScheduleItem start times, and any
 * other kind compares Map entries keyed by GrowthFocusAreaBucketKey on their selected flag.
 */
package co.zenrivel.zenrivel.repositories;

import co.zenrivel.zenrivel.models.ScheduleItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Map;

public final class ScheduleItemComparator implements Comparator {
    public final int kind;
    public ScheduleItemComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object a, Object b) {

        switch (kind) {
            // Kotlin's compareValues puts a null start time before any non-null one.
            case 0:
        // Orders items by start time, earliest first.
        return ComparisonsKt.compareValues(((ScheduleItem) a).getStartsAt(), ((ScheduleItem) b).getStartsAt());

            default: {
                // Reversed order: right key first
                GrowthFocusAreaBucketKey rightKey =
                        (GrowthFocusAreaBucketKey) ((Map.Entry) b).getKey();
                GrowthFocusAreaBucketKey leftKey =
                        (GrowthFocusAreaBucketKey) ((Map.Entry) a).getKey();
                // Example: a selected and b not gives compareValues(false, true) = -1, so selected
                // keys sort first.
                return ComparisonsKt.compareValues(rightKey.isSelectedFocusArea(), leftKey.isSelectedFocusArea());
            }

        }
    }
}
