/*
 * Immutable days, hours and minutes triple with value-based equality, hashing and text form. The
 * constructor does no range check, so negative values or hours above 23 are kept as given.
 */
package co.zenrivel.zenrivel.sessions.details;

public final class CountdownState {
    public final int days;
    public final int hours;
    public final int minutes;

    public CountdownState(int days, int hours, int minutes) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CountdownState) {
                CountdownState countdownState = (CountdownState) obj;
                return this.days == countdownState.days && this.hours == countdownState.hours && this.minutes == countdownState.minutes;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the three ints with multiplier 31 so that it agrees with equals. For example, 1 day, 2
     * hours and 3 minutes hash to (1*31+2)*31+3 = 1026.
     */
    public int hashCode() {
        return (((Integer.hashCode(this.days) * 31) + Integer.hashCode(this.hours)) * 31) + Integer.hashCode(this.minutes);
    }

    public String toString() {
        return "CountdownState(days=" + this.days + ", hours=" + this.hours + ", minutes=" + this.minutes + ')';
    }
}
