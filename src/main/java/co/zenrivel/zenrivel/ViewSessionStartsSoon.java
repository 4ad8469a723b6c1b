/*
 * Navigation event carrying a minute count, compared and hashed by that count only, so instances
 * with equal minutes are equal. MainFragmentQuantityDialog's default kind reads it to show a
 * starts-soon nudge with a view button.
 */
package co.zenrivel.zenrivel;

/**
 * Class to view a session that starts soon (within a given amount of minutes).
 */
public final class ViewSessionStartsSoon
    implements NavigationEvent
{
    
    public final int minutes;
    
    public ViewSessionStartsSoon(int minutes) {
        this.minutes = minutes;
    }
    
    @Override
    public boolean equals(Object that)
    {
        if(this == that) {
            return true;
        }
        if(!(that instanceof ViewSessionStartsSoon)) {
            return false;
        }
        ViewSessionStartsSoon it = (ViewSessionStartsSoon)that;
        if(!(this.minutes == it.minutes)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode()
    {
        // The hash is the minute count itself, so 10 hashes to 10.
        return Integer.hashCode(this.minutes);
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("ViewSessionStartsSoon(");
        sb.append("minutes=");
        sb.append(this.minutes);
        sb.append(")");
        // For minutes 10 this yields ViewSessionStartsSoon(minutes=10).
        return sb.toString();
    }
}
