/*
 * Cohort list separator row with view type 2 that carries a day-of-week message. Its equality,
 * hash and string form depend only on that message.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort;

import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs;

public final class DayOfWeekSeparator extends CohortListItem {
    public final DisplayTextResIdWithArgs message;

    public DayOfWeekSeparator(DisplayTextResIdWithArgs message) {
        super(2);
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once. Otherwise two separators are equal only when their
        // messages are equal, so a row of another CohortListItem type never matches.
        if (this != other) {
            if (other instanceof DayOfWeekSeparator) {
                DayOfWeekSeparator separator = (DayOfWeekSeparator)other;
                if (this.message.equals(separator.message)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Hashing the message alone keeps hashCode consistent with equals.
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "DayOfWeekSeparator(message=" + this.message + ')';
    }
}
