package co.zenrivel.zenrivel.sessions.details;

import co.zenrivel.zenrivel.utils.DisplayText;
import co.zenrivel.zenrivel.utils.DisplayTextResId;

/**
 * Effect that carries a resource-based title and a message. Equality, hashing and the text form
 * use both fields.
 */
public final class ShowLateCancelMessaging implements SessionDetailsEffect {
    public final DisplayTextResId title;
    public final DisplayText message;

    public ShowLateCancelMessaging(DisplayTextResId title, DisplayText message) {
        this.title = title;
        this.message = message;
    }

    /**
     * The same reference gives true, and any other type gives false. Otherwise title and message
     * are compared with equals, so both must be non-null.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ShowLateCancelMessaging) {
                ShowLateCancelMessaging showLateCancelMessaging = (ShowLateCancelMessaging) obj;
                return this.title.equals(showLateCancelMessaging.title) && this.message.equals(showLateCancelMessaging.message);
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the two field hashes with multiplier 31 so that it agrees with equals. For example,
     * hashes 4 and 1 give 4*31+1 = 125.
     */
    public int hashCode() {
        return (this.title.hashCode() * 31) + this.message.hashCode();
    }

    public String toString() {
        return "ShowLateCancelMessaging(title=" + this.title + ", message=" + this.message + ')';
    }
}
