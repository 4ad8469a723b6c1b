/*
 * Schedule message that carries one conversation id. Equality, hash code and string form are all
 * built from that id alone, so two separate objects holding the same id behave as one value.
 */
package co.zenrivel.zenrivel.sessions.schedule;

import helpers.StringFormatter;

public final class LaunchIxveTorCreateMessage implements ScheduleMessage {
    public final long conversationId;

    public LaunchIxveTorCreateMessage(long j) {
        this.conversationId = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaunchIxveTorCreateMessage)) {
            return false;
        }
        // The final class and the instanceof check together mean only another message of this
        // exact type, with the same id, compares equal.
        return this.conversationId == ((LaunchIxveTorCreateMessage) obj).conversationId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.conversationId);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LaunchIxveTorCreateMessage(conversationId=");
        // The helper is passed the id and the closing parenthesis to finish the text begun in sb.
        return StringFormatter.appendWithSuffix(this.conversationId, ")", sb);
    }
}
