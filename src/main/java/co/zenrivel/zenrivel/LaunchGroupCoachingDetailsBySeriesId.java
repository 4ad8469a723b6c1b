/*
 * Navigation event carrying a series id and compared by that id alone; its hash is the id itself,
 * so equal events always hash alike.
 */
package co.zenrivel.zenrivel;

/**
 * Class to launch group coaching details by series id.
 */
public final class LaunchGroupCoachingDetailsBySeriesId
    implements NavigationEvent
{
    
    public final int seriesId;
    
    public LaunchGroupCoachingDetailsBySeriesId(int seriesId) {
        this.seriesId = seriesId;
    }
    
    @Override
    public boolean equals(Object that)
    {
        if(this == that) {
            return true;
        }
        if(!(that instanceof LaunchGroupCoachingDetailsBySeriesId)) {
            return false;
        }
        LaunchGroupCoachingDetailsBySeriesId it =
        (LaunchGroupCoachingDetailsBySeriesId)that;
        // Only seriesId is compared, so object identity and where the instance came from do not
        // matter.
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
        sb.append("LaunchGroupCoachingDetailsBySeriesId(");
        sb.append("seriesId=");
        sb.append(this.seriesId);
        sb.append(")");
        // For seriesId 4 this returns LaunchGroupCoachingDetailsBySeriesId(seriesId=4).
        return sb.toString();
    }
}
