/*
 * Value object that pairs the workshop list with the coaching circle list, so equality, hashing
 * and the text form all depend on both lists.
 */
package co.zenrivel.zenrivel.coaching.plan;

import java.util.ArrayList;

import strings.StringFormatter;

public final class GroupCoachingOptions {
    public final ArrayList workshops;
    public final ArrayList coachingCircles;

    public GroupCoachingOptions(ArrayList workshops, ArrayList coachingCircles) {
        this.workshops = workshops;
        this.coachingCircles = coachingCircles;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof GroupCoachingOptions == false) {
            return false;
        }
        GroupCoachingOptions options = (GroupCoachingOptions)other;
        // The lists compare element by element, and both fields must be non-null or a
        // NullPointerException is thrown here.
        boolean z = this.workshops.equals(options.workshops);
        if (z && this.coachingCircles.equals(options.coachingCircles)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × the workshops hash plus the circles hash; for example, hashes of 2 and
        // 5 give 67.
        int i = this.workshops.hashCode() * 31;
        return this.coachingCircles.hashCode() + i;
    }

    @Override
    public final String toString() {
        return StringFormatter.formatObject(")", new StringBuilder("GroupCoachingOptions(workshops=").append(this.workshops).append(", coachingCircles="),
                this.coachingCircles);
    }
}
