package co.zenrivel.zenrivel.sessions.details;

import co.zenrivel.zenrivel.utils.DisplayText;
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs;

/**
 * Effect that carries a message and a resource-based info text. Equality, hashing and the text
 * form use both fields.
 */
public final class ShowCancelManageMessaging implements SessionDetailsEffect {
    public final DisplayText message;
    public final DisplayTextResIdWithArgs infoText;

    public ShowCancelManageMessaging(DisplayText message, DisplayTextResIdWithArgs infoText) {
        this.message = message;
        this.infoText = infoText;
    }

    /**
     * The same reference gives true, and any other type gives false. Otherwise both fields are
     * compared with equals, so message and infoText must be non-null.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ShowCancelManageMessaging) {
                ShowCancelManageMessaging showCancelManageMessaging = (ShowCancelManageMessaging) obj;
                return this.message.equals(showCancelManageMessaging.message) && this.infoText.equals(showCancelManageMessaging.infoText);
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the two field hashes with multiplier 31 so that it agrees with equals. For example,
     * hashes 2 and 5 give 2*31+5 = 67.
     */
    public int hashCode() {
        return (this.message.hashCode() * 31) + this.infoText.hashCode();
    }

    public String toString() {
        return "ShowCancelManageMessaging(message=" + this.message + ", infoText=" + this.infoText + ')';
    }
}
