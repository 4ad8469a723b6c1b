package co.zenrivel.zenrivel.sessions.details;

import co.zenrivel.zenrivel.utils.DisplayText;
import co.zenrivel.zenrivel.utils.DisplayTextResId;

/**
 * Effect that carries a resource-based title, a message and a resource-based text for the primary
 * button. Equality, hashing and the text form use all three fields.
 */
public final class ShowLateRescheduleMessaging implements SessionDetailsEffect {
    public final DisplayTextResId title;
    public final DisplayText message;
    public final DisplayTextResId primaryButtonText;

    public ShowLateRescheduleMessaging(DisplayTextResId title, DisplayText message, DisplayTextResId primaryButtonText) {
        this.title = title;
        this.message = message;
        this.primaryButtonText = primaryButtonText;
    }

    /**
     * The same reference gives true, and any other type gives false. Otherwise all three fields
     * are compared with equals in order, so each must be non-null.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ShowLateRescheduleMessaging) {
                ShowLateRescheduleMessaging showLateRescheduleMessaging = (ShowLateRescheduleMessaging) obj;
                return this.title.equals(showLateRescheduleMessaging.title) && this.message.equals(showLateRescheduleMessaging.message) && this.primaryButtonText.equals(showLateRescheduleMessaging.primaryButtonText);
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the three field hashes with multiplier 31 so that it agrees with equals. For example,
     * hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
     */
    public int hashCode() {
        return (((this.title.hashCode() * 31) + this.message.hashCode()) * 31) + this.primaryButtonText.hashCode();
    }

    public String toString() {
        return "ShowLateRescheduleMessaging(title=" + this.title + ", message=" + this.message + ", primaryButtonText=" + this.primaryButtonText + ')';
    }
}
