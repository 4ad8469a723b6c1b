/*
 * Navigation event carrying how many sessions remain. Equals, hashCode and toString depend only on
 * that count, so two nudges with equal counts are equal. MainFragmentQuantityDialog kind 0 uses
 * the count as the plural quantity of its nudge text.
 */
package co.zenrivel.zenrivel;

/**
 * Class to nudge scheduling a session by providing the amount
 * of remaining sessions.
 */
public final class ScheduleSessionRemainingSessionsNudge
    implements NavigationEvent
{
    
    public final int remainingSessionCount;
    
    public ScheduleSessionRemainingSessionsNudge(int remainingSessionCount) {
        this.remainingSessionCount = remainingSessionCount;
    }
    
    @Override
    public boolean equals(Object that)
    {
        if(this == that) {
            return true;
        }
        if(!(that instanceof ScheduleSessionRemainingSessionsNudge)) {
            return false;
        }
        ScheduleSessionRemainingSessionsNudge it =
        (ScheduleSessionRemainingSessionsNudge)that;
        if(!(this.remainingSessionCount == it.remainingSessionCount)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode()
    {
        // Integer.hashCode returns the count itself, so 2 hashes to 2.
        return Integer.hashCode(this.remainingSessionCount);
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("ScheduleSessionRemainingSessionsNudge(");
        sb.append("remainingSessionCount=");
        sb.append(this.remainingSessionCount);
        sb.append(")");
        // For a count of 2 the result is
        // ScheduleSessionRemainingSessionsNudge(remainingSessionCount=2).
        return sb.toString();
    }
}
