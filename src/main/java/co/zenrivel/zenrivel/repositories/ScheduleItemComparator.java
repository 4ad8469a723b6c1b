package co.zenrivel.zenrivel.repositories;

import co.zenrivel.zenrivel.models.ScheduleItem;

import com.google.android.gms.internal.mlkit_vision_common.v3_2;

import java.util.Comparator;
import java.util.Map;

public final class ScheduleItemComparator implements Comparator {
    public final int kind;
    public ScheduleItemComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object a, Object b) {

        // Kind 0 expects ScheduleItem; every other kind expects Map.Entry keyed by
        // GrowthFocusAreaBucketKey, else casts throw.
        switch (kind) {
            case 0:
        // Orders items by start time, earliest first if v3_2.a compares ascending.
        return v3_2.a(((ScheduleItem) a).getStartsAt(), ((ScheduleItem) b).getStartsAt());

            default: {
                // Reversed order: right key first
                GrowthFocusAreaBucketKey rightKey =
                        (GrowthFocusAreaBucketKey) ((Map.Entry) b).getKey();
                GrowthFocusAreaBucketKey leftKey =
                        (GrowthFocusAreaBucketKey) ((Map.Entry) a).getKey();
                return v3_2.a(rightKey.isSelectedFocusArea(), leftKey.isSelectedFocusArea());
            }

        }
    }
}
