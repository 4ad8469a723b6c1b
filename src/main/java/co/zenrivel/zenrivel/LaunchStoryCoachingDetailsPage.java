/*
 * Navigation event carrying a story coaching id. Equality and hashing use that id alone, so two
 * events for the same page are equal, share a hash and behave consistently as keys in hash-based
 * collections.
 */
package co.zenrivel.zenrivel;

/**
 * Class to launch the story coaching details page.
 */
public final class LaunchStoryCoachingDetailsPage
    implements NavigationEvent
{
    
    public final int storyCoachingId;
    
    public LaunchStoryCoachingDetailsPage(int storyCoachingId) {
        this.storyCoachingId = storyCoachingId;
    }
    
    @Override
    public boolean equals(Object that)
    {
        if(this == that) {
            return true;
        }
        if(!(that instanceof LaunchStoryCoachingDetailsPage)) {
            return false;
        }
        LaunchStoryCoachingDetailsPage it = (LaunchStoryCoachingDetailsPage)that;
        // The class is final, so the instanceof test above already excludes every other event
        // type.
        if(!(this.storyCoachingId == it.storyCoachingId)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode()
    {
        return Integer.hashCode(this.storyCoachingId);
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("LaunchStoryCoachingDetailsPage(");
        sb.append("storyCoachingId=");
        sb.append(this.storyCoachingId);
        sb.append(")");
        // For id 6 this gives LaunchStoryCoachingDetailsPage(storyCoachingId=6).
        return sb.toString();
    }
}
