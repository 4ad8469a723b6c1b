/*
 * A menu action titled by R.string.coaching_details_action_message and shared as the singleton
 * INSTANCE.
 */
package co.zenrivel.zenrivel.coaching.details;

import co.zenrivel.zenrivel.R;

public final class MessageAction extends DetailsAction {
    public static final MessageAction INSTANCE = new MessageAction(R.string.coaching_details_action_message);

    public MessageAction(int titleRes) {
        super(titleRes);
    }

    /**
     * Equality ignores titleRes, so every MessageAction equals every other.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageAction)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash stays consistent with equals, because all instances compare equal.
     */
    @Override
    public final int hashCode() {
        return -519677920;
    }

    @Override
    public final String toString() {
        return "Message";
    }
}
