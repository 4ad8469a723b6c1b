/*
 * Navigation event holding a minute count. Equality, hash and string form depend only on that
 * field, so two instances with equal minutes are interchangeable. MainFragmentQuantityDialog reads
 * minutes to build the join-now nudge text.
 */
package co.zenrivel.zenrivel;

/**
 * Class to join a session that starts soon (within a given amount of minutes).
 */
public final class JoinSessionSoon
    implements NavigationEvent
{
    
    public final int minutes;
    
    public JoinSessionSoon(int minutes) {
        this.minutes = minutes;
    }
    
    @Override
    public boolean equals(Object that)
    {
        if(this == that) {
            return true;
        }
        if(!(that instanceof JoinSessionSoon)) {
            return false;
        }
        JoinSessionSoon it = (JoinSessionSoon)that;
        if(!(this.minutes == it.minutes)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode()
    {
        return Integer.hashCode(this.minutes);
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("JoinSessionSoon(");
        sb.append("minutes=");
        sb.append(this.minutes);
        sb.append(")");
        // For minutes 5 the result is JoinSessionSoon(minutes=5).
        return sb.toString();
    }
}
