/*
 * Route value for the video-record screen, keyed by conversation id. equals and hashCode use the
 * id alone, so two instances with the same id act as the same map key.
 */
package co.zenrivel.zenrivel.ixvetor;

import text.StringFormatter;

public final class LaunchVideoRecordRoute extends IxveTorRoute {
    public final long conversationId;

    public LaunchVideoRecordRoute(long conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Null and other types are never equal, including an AcMemberScreenRoute with the same id.
        if (!(o instanceof LaunchVideoRecordRoute)) {
            return false;
        }
        LaunchVideoRecordRoute other = (LaunchVideoRecordRoute) o;
        return this.conversationId == other.conversationId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.conversationId);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LaunchVideoRecordFragment(conversationId=");
        return StringFormatter.appendLong(this.conversationId, ")", builder);
    }
}
