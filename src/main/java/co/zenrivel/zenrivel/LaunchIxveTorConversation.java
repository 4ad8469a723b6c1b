/*
 * Navigation event carrying a long conversation id. Equality and hashing depend only on that id,
 * so separately created events for one conversation are equal.
 */
package co.zenrivel.zenrivel;

/**
 * Class to launch an asynchronous coaching conversation with the given [conversationId].
 */
public final class LaunchIxveTorConversation
    implements NavigationEvent
{
    
    /**
     * Stored as a long, so ids beyond the int range are kept exactly.
     */
    public final long conversationId;
    
    public LaunchIxveTorConversation(long conversationId) {
        this.conversationId = conversationId;
    }
    
    @Override
    public boolean equals(Object that)
    {
        if(this == that) {
            return true;
        }
        if(!(that instanceof LaunchIxveTorConversation)) {
            return false;
        }
        LaunchIxveTorConversation it = (LaunchIxveTorConversation)that;
        if(!(this.conversationId == it.conversationId)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode()
    {
        // Long.hashCode folds the high and low 32 bits with XOR: 7 hashes to 7, while 4294967297
        // hashes to 0 because both halves are 1.
        return Long.hashCode(this.conversationId);
    }
    
    @Override
    public String toString()
    {
        // Produces, for example, LaunchIxveTorConversation(conversationId=7).
        StringBuilder sb = new StringBuilder();
        sb.append("LaunchIxveTorConversation(");
        sb.append("conversationId=");
        sb.append(this.conversationId);
        sb.append(")");
        return sb.toString();
    }
}
