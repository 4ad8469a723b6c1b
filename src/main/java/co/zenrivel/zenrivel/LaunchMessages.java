/*
 * Navigation event carrying a coach id. Equality, hash and text form use only coachId, so two
 * events for the same coach compare equal.
 */
package co.zenrivel.zenrivel;

/**
 * Class to launch the messages.
 */
public final class LaunchMessages
    implements NavigationEvent
{
    
    public final int coachId;
    
    public LaunchMessages(int coachId) {
        this.coachId = coachId;
    }
    
    @Override
    public boolean equals(Object that)
    {
        if(this == that) {
            return true;
        }
        if(!(that instanceof LaunchMessages)) {
            return false;
        }
        LaunchMessages it = (LaunchMessages)that;
        if(!(this.coachId == it.coachId)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode()
    {
        // The hash is coachId itself, so 15 hashes to 15.
        return Integer.hashCode(this.coachId);
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("LaunchMessages(");
        sb.append("coachId=");
        sb.append(this.coachId);
        sb.append(")");
        // For coachId 15 this returns LaunchMessages(coachId=15).
        return sb.toString();
    }
}
