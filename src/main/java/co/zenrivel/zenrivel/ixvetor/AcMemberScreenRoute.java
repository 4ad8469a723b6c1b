/*
 * Value object naming a member screen by conversation id. equals and hashCode use only the id, and
 * toString writes "LaunchAcMemberScreen(conversationId=" and then hands the id and ")" to
 * StringFormatter.appendLong.
 */
package co.zenrivel.zenrivel.ixvetor;

import text.StringFormatter;

public final class AcMemberScreenRoute {

    public final long conversationId;

    public AcMemberScreenRoute(long conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AcMemberScreenRoute) && this.conversationId == ((AcMemberScreenRoute) obj).conversationId;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so id 5 hashes to 5, in line
        // with equals.
        return Long.hashCode(this.conversationId);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LaunchAcMemberScreen(conversationId=");

        return StringFormatter.appendLong(this.conversationId, ")", sb);
    }
}
