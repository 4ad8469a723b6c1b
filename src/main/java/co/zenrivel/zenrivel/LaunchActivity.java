/*
 * Navigation event carrying an activity id and compared by value: equals and hashCode use only
 * activityId, so separately built events with the same id are equal and hash alike.
 */
package co.zenrivel.zenrivel;

/**
 * Class for launch an activity.
 */
public final class LaunchActivity
    implements NavigationEvent
{
    
    public final int activityId;
    
    public LaunchActivity(int activityId) {
        this.activityId = activityId;
    }
    
    @Override
    public boolean equals(Object that)
    {
        if(this == that) {
            return true;
        }
        if(!(that instanceof LaunchActivity)) {
            return false;
        }
        LaunchActivity it = (LaunchActivity)that;
        if(!(this.activityId == it.activityId)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode()
    {
        // Integer.hashCode returns the value itself, so activityId 42 hashes to 42.
        return Integer.hashCode(this.activityId);
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("LaunchActivity(");
        sb.append("activityId=");
        sb.append(this.activityId);
        sb.append(")");
        return sb.toString();
    }
}
