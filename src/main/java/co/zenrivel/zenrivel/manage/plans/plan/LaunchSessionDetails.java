/*
 * Plan event carrying a single session id; equality and hash use only that id, so two events for
 * the same session compare equal.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import text.StringFormatter;

public final class LaunchSessionDetails implements PlanEvent
{
    public final int sessionId;

    public LaunchSessionDetails(int sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LaunchSessionDetails) && this.sessionId == ((LaunchSessionDetails) obj).sessionId;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so session 7 hashes to 7.
        return Integer.hashCode(this.sessionId);
    }

    @Override
    public final String toString() {
        return StringFormatter.appendIntAndSuffix(new StringBuilder("LaunchSessionDetails(sessionId="), ")", this.sessionId);
    }
}
