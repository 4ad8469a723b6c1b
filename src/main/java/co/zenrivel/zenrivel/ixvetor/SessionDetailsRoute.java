/*
 * Screen value for a session's details, keyed by appointment id; equality and hash use the id
 * only.
 */
package co.zenrivel.zenrivel.ixvetor;

import text.StringFormatter;

public final class SessionDetailsRoute implements IxveTorScreen {

    public final int appointmentId;

    public SessionDetailsRoute(int appointmentId) {
        this.appointmentId = appointmentId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SessionDetailsRoute) && this.appointmentId == ((SessionDetailsRoute) obj).appointmentId;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the id itself, so appointment 17 hashes to 17, matching equals.
        return Integer.hashCode(this.appointmentId);
    }

    @Override
    public final String toString() {
        return StringFormatter.appendInt(new StringBuilder("LaunchSessionDetails(appointmentId="), ")", this.appointmentId);
    }
}
