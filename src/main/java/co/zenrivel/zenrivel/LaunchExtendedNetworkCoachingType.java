/*
 * Navigation event naming a specialist vertical by integer id. Equals, hashCode and toString all
 * read only that id, which keeps the hash consistent with equality so instances work as keys in
 * hash-based collections.
 */
package co.zenrivel.zenrivel;

/**
 * Class to launch extended network coaching for the given specialistVerticalId.
 */
public final class LaunchExtendedNetworkCoachingType
    implements NavigationEvent
{
    
    public final int specialistVerticalId;
    
    public LaunchExtendedNetworkCoachingType(int specialistVerticalId) {
        this.specialistVerticalId = specialistVerticalId;
    }
    
    @Override
    public boolean equals(Object that)
    {
        if(this == that) {
            return true;
        }
        if(!(that instanceof LaunchExtendedNetworkCoachingType)) {
            return false;
        }
        LaunchExtendedNetworkCoachingType it =
        (LaunchExtendedNetworkCoachingType)that;
        // Instances built separately with the same id pass here and count as equal.
        if(!(this.specialistVerticalId == it.specialistVerticalId)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode()
    {
        return Integer.hashCode(this.specialistVerticalId);
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("LaunchExtendedNetworkCoachingType(");
        sb.append("specialistVerticalId=");
        sb.append(this.specialistVerticalId);
        sb.append(")");
        // For specialistVerticalId 3 the text is
        // LaunchExtendedNetworkCoachingType(specialistVerticalId=3).
        return sb.toString();
    }
}
