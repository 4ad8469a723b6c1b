/*
 * Navigation event carrying a series id. Equals, hashCode and toString use only that id, so events
 * rebuilt with the same seriesId compare equal and can stand in for each other as map or set keys.
 */
package co.zenrivel.zenrivel;

/**
 * Class for launch registration of cohort for a coachingCircle.
 */
public final class LaunchCoachingCirclesCohortRegistration
    implements NavigationEvent
{
    
    public final int seriesId;
    
    public LaunchCoachingCirclesCohortRegistration(int seriesId) {
        this.seriesId = seriesId;
    }
    
    @Override
    public boolean equals(Object that)
    {
        if(this == that) {
            return true;
        }
        if(!(that instanceof LaunchCoachingCirclesCohortRegistration)) {
            return false;
        }
        LaunchCoachingCirclesCohortRegistration it =
        (LaunchCoachingCirclesCohortRegistration)that;
        // Because the class is final, the instanceof test above already excludes other event types
        // that carry the same numeric id.
        if(!(this.seriesId == it.seriesId)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode()
    {
        return Integer.hashCode(this.seriesId);
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("LaunchCoachingCirclesCohortRegistration(");
        sb.append("seriesId=");
        sb.append(this.seriesId);
        sb.append(")");
        // For seriesId 12 this returns LaunchCoachingCirclesCohortRegistration(seriesId=12).
        return sb.toString();
    }
}
