/*
 * Insights event carrying one flag, isWpmc. Equality, hash and text all come from that flag, so
 * two events built with true are equal and hash the same.
 */
package co.zenrivel.zenrivel.insights;

public final class WholePersonAssessmentEvent implements InsightsEvent {
    public final boolean isWpmc;

    public WholePersonAssessmentEvent(boolean isWpmc) {
        this.isWpmc = isWpmc;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WholePersonAssessmentEvent)) {
            return false;
        }
        return isWpmc == ((WholePersonAssessmentEvent) o).isWpmc;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isWpmc);
    }

    @Override
    public final String toString() {
        return "WholePersonAssessment(isWpmc=" + isWpmc + ")";
    }
}
