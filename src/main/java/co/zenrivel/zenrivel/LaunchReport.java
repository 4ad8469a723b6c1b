/*
 * Navigation event carrying a report id and compared by that id only, so separately created events
 * for one report are equal and hash alike.
 */
package co.zenrivel.zenrivel;

/**
 * Class to launch a report.
 */
public final class LaunchReport
    implements NavigationEvent
{
    
    public final int reportId;
    
    public LaunchReport(int reportId) {
        this.reportId = reportId;
    }
    
    @Override
    public boolean equals(Object that)
    {
        if(this == that) {
            return true;
        }
        if(!(that instanceof LaunchReport)) {
            return false;
        }
        LaunchReport it = (LaunchReport)that;
        if(!(this.reportId == it.reportId)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode()
    {
        // Integer.hashCode returns reportId unchanged, which matches the id-only equality.
        return Integer.hashCode(this.reportId);
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("LaunchReport(");
        sb.append("reportId=");
        sb.append(this.reportId);
        sb.append(")");
        // For reportId 8 this yields LaunchReport(reportId=8).
        return sb.toString();
    }
}
