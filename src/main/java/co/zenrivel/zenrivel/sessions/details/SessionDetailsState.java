package co.zenrivel.zenrivel.sessions.details;

/**
 * Marker interface with no methods; any class may implement it.
 */
public interface SessionDetailsState {
}
