/*
 * MessageAction carrying a conversation id, equal to another exactly when the ids match, with
 * Long.hashCode of the id as its hash.
 */
package co.zenrivel.zenrivel.ixvetor.message;

public final class ReplyToScreenAction implements MessageAction {
    public final long conversationId;

    public ReplyToScreenAction(long j) {
        this.conversationId = j;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReplyToScreenAction)) {
            return false;
        }
        return this.conversationId == ((ReplyToScreenAction) obj).conversationId;
    }

    public int hashCode() {
        return Long.hashCode(this.conversationId);
    }

    public String toString() {
        StringBuilder sb2 = new StringBuilder("LaunchReplyToScreen(conversationId=");
        // formatObject receives the closing parenthesis, the builder holding the
        // LaunchReplyToScreen(conversationId= prefix and the id, and its result is returned as the
        // text.
        return strings.StringFormatter.formatObject(")", sb2, this.conversationId);
    }
}
