/*
 * ScheduleItem that carries one session id; equality, hash and string form depend only on that
 * int, so two instances with the same id are equal.
 */
package co.zenrivel.zenrivel.coaching.schedule;

public final class LaunchSessionDetails implements ScheduleItem {
    public final int sessionId;

    public LaunchSessionDetails(int i) {
        this.sessionId = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LaunchSessionDetails) && this.sessionId == ((LaunchSessionDetails) obj).sessionId;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so id 42 hashes to 42.
        return Integer.hashCode(this.sessionId);
    }

    @Override
    public String toString() {
        return new StringBuilder("LaunchSessionDetails(sessionId=").append(this.sessionId).append(")").toString();
    }
}
