/*
 * Effect that carries one conversation id. Equality, hashing and the text form depend only on that
 * id.
 */
package co.zenrivel.zenrivel.sessions.details;

public final class LaunchIxveTorCreateMessageScreen implements SessionDetailsEffect {
    public final long conversationId;

    public LaunchIxveTorCreateMessageScreen(long conversationId) {
        this.conversationId = conversationId;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LaunchIxveTorCreateMessageScreen) && this.conversationId == ((LaunchIxveTorCreateMessageScreen) obj).conversationId;
        }
        return true;
    }

    /**
     * Long.hashCode XORs the high 32 bits into the low 32. Id 5 therefore hashes to 5, and ids 1
     * and 1L<<32 both hash to 1, though equals still tells them apart.
     */
    public int hashCode() {
        return Long.hashCode(this.conversationId);
    }

    public String toString() {
        return "LaunchIxveTorCreateMessageScreen(conversationId=" + this.conversationId + ')';
    }
}
