/*
 * Immutable value holding an appointment's display date, its time text and an integer duration.
 * Equality, hashing and the text form all use these three fields.
 */
package co.zenrivel.zenrivel.sessions.details;

import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs;
import co.zenrivel.zenrivel.utils.DisplayTextString;

public final class AppointmentTimeInfo {
    public final DisplayTextString date;
    public final DisplayTextResIdWithArgs timeDisplayText;
    public final int duration;

    public AppointmentTimeInfo(DisplayTextString date, DisplayTextResIdWithArgs timeDisplayText, int duration) {
        this.date = date;
        this.timeDisplayText = timeDisplayText;
        this.duration = duration;
    }

    /**
     * The same reference gives true at once, and any object of another type gives false. Otherwise
     * all three fields must match, with date and timeDisplayText compared by equals, so neither
     * may be null.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppointmentTimeInfo) {
                AppointmentTimeInfo appointmentTimeInfo = (AppointmentTimeInfo) obj;
                return this.date.equals(appointmentTimeInfo.date) && this.timeDisplayText.equals(appointmentTimeInfo.timeDisplayText) && this.duration == appointmentTimeInfo.duration;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the three field hashes with multiplier 31 so that it agrees with equals. For example,
     * hashes 1 and 2 with duration 3 give (1*31+2)*31+3 = 1026.
     */
    public int hashCode() {
        return (((this.date.hashCode() * 31) + this.timeDisplayText.hashCode()) * 31) + Integer.hashCode(this.duration);
    }

    public String toString() {
        return "AppointmentTimeInfo(date=" + this.date + ", timeDisplayText=" + this.timeDisplayText + ", duration=" + this.duration + ')';
    }
}
