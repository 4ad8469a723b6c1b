package co.zenrivel.zenrivel.sessions.details;

/**
 * Marker interface with no methods; any class may implement it. Effects are posted as the
 * screen's states.
 */
public interface SessionDetailsEffect extends SessionDetailsState {
}
