/*
 * Navigation event carrying a session id. Equals, hashCode and toString read only sessionId, so
 * events rebuilt for the same session are equal and interchangeable as keys.
 */
package co.zenrivel.zenrivel;

/**
 * Class to launch the session details.
 */
public final class LaunchSessionDetails
    implements NavigationEvent
{
    
    public final int sessionId;
    
    public LaunchSessionDetails(int sessionId) {
        this.sessionId = sessionId;
    }
    
    @Override
    public boolean equals(Object that)
    {
        if(this == that) {
            return true;
        }
        if(!(that instanceof LaunchSessionDetails)) {
            return false;
        }
        LaunchSessionDetails it = (LaunchSessionDetails)that;
        // This id comparison is the whole test, since sessionId is the only field.
        if(!(this.sessionId == it.sessionId)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode()
    {
        return Integer.hashCode(this.sessionId);
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("LaunchSessionDetails(");
        sb.append("sessionId=");
        sb.append(this.sessionId);
        sb.append(")");
        // For sessionId 21 this yields LaunchSessionDetails(sessionId=21).
        return sb.toString();
    }
}
