/*
 * Singleton insights entry of type AssessmentResourcesEmptyState. InsightsCombiner appends it when
 * assessments exist but showNonLocalizedContent returns false. All instances are equal, hash to
 * one constant and use the enum name as unique id.
 */
package co.zenrivel.zenrivel.insights;

public final class AssessmentResourcesEmptyItem implements InsightsItem {
    public static final AssessmentResourcesEmptyItem instance = new AssessmentResourcesEmptyItem();
    public static final InsightsItemType type = InsightsItemType.AssessmentResourcesEmptyState;


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AssessmentResourcesEmptyItem)) {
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
        return 920752472;
    }

    @Override
    public final String toString() {
        return "AssessmentResourcesEmptyState";
    }
}
