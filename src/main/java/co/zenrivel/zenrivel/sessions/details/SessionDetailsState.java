package co.zenrivel.zenrivel.sessions.details;

/**
 * Marker interface with no methods; any class may implement it.
 */
public interface SessionDetailsState {
    /** The state kept once a cancel request has run. */
    SessionDetailsState completedCancel = new SessionDetailsState() {
    };
}
