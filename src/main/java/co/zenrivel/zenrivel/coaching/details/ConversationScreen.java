/*
 * A value object, usable as an ActivityListItem, that identifies a conversation by its numeric id
 * alone.
 */
package co.zenrivel.zenrivel.coaching.details;

import co.zenrivel.zenrivel.activities.ActivityListItem;

import text.StringFormatter;

public final class ConversationScreen implements ActivityListItem {
    public final long conversationId;

    public ConversationScreen(long conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Two instances are equal exactly when their ids match, so any two built from the same id are
     * interchangeable.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationScreen)) {
            return false;
        }
        return this.conversationId == ((ConversationScreen) other).conversationId;
    }

    /**
     * Derived only from the id, which keeps it consistent with equals.
     */
    @Override
    public final int hashCode() {
        return Long.hashCode(this.conversationId);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LaunchIxveTorCreateMessageScreen(conversationId=");
        return StringFormatter.appendAndBuild(this.conversationId, ")", sb);
    }
}
