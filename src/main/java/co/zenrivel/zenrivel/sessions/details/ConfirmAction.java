package co.zenrivel.zenrivel.sessions.details;

/**
 * Stateless action with one shared instance. It does not override equals, so instances compare by
 * identity.
 */
public final class ConfirmAction implements SessionDetailsAction {
    public static final ConfirmAction INSTANCE = new ConfirmAction();
}
