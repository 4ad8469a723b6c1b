/*
 * Singleton insights entry of type AssessmentsLoading, which InsightsCombiner appends while the
 * assessment list is empty. All instances are equal, share one fixed hash, and use the type's enum
 * name as unique id.
 */
package co.zenrivel.zenrivel.insights;

public final class AssessmentLoadingItem implements InsightsItem {
    public static final AssessmentLoadingItem instance = new AssessmentLoadingItem();
    public static final InsightsItemType type = InsightsItemType.AssessmentsLoading;


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AssessmentLoadingItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final InsightsItemType getType() {
        return type;
    }

    @Override
    public final String getUniqueId() {
        return getType().name();
    }

    @Override
    public final int hashCode() {
        return -510572085;
    }

    @Override
    public final String toString() {
        return "AssessmentLoading";
    }
}
