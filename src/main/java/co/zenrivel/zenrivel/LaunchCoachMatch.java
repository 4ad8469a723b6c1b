/*
 * Navigation event carrying one care flag, compared by value so any two instances with the same
 * flag are equal; TabNavigationAction builds one with false.
 */
package co.zenrivel.zenrivel;

/**
 * Class to launch a coach match session by care type.
 */
public final class LaunchCoachMatch
    implements NavigationEvent
{
    
    public final boolean isCare;
    
    public LaunchCoachMatch(boolean isCare) {
        this.isCare = isCare;
    }
    
    @Override
    public boolean equals(Object that)
    {
        if(this == that) {
            return true;
        }
        if(!(that instanceof LaunchCoachMatch)) {
            return false;
        }
        LaunchCoachMatch it = (LaunchCoachMatch)that;
        if(!(this.isCare == it.isCare)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode()
    {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so this event has just two
        // possible hash values.
        return Boolean.hashCode(this.isCare);
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("LaunchCoachMatch(");
        sb.append("isCare=");
        sb.append(this.isCare);
        sb.append(")");
        return sb.toString();
    }
}
