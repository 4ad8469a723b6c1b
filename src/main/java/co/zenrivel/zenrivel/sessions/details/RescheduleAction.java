package co.zenrivel.zenrivel.sessions.details;

public final class RescheduleAction implements SessionDetailsAction {
    /**
     * Stateless singleton; equals is not overridden, so comparison is by identity.
     */
    public static final RescheduleAction INSTANCE = new RescheduleAction();
}
