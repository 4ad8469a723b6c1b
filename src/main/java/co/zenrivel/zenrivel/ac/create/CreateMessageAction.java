/*
 * CreateAction that carries a conversation id, with value equality on that id: two actions built
 * with 42L are equal and share the same Long.hashCode result.
 */
package co.zenrivel.zenrivel.ac.create;

public final class CreateMessageAction implements CreateAction {
    public final long conversationId;

    public CreateMessageAction(long j) {
        this.conversationId = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateMessageAction)) {
            return false;
        }
        return this.conversationId == ((CreateMessageAction) obj).conversationId;
    }

    public final int hashCode() {
        return Long.hashCode(this.conversationId);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LaunchCreateAcMessage(conversationId=");
        // The builder already holds the LaunchCreateAcMessage(conversationId= prefix; appendLong
        // gets the id, the closing parenthesis and the builder, and its result is returned.
        return text.StringFormatter.appendLong(this.conversationId, ")", sb);
    }
}
