package co.zenrivel.zenrivel.sessions.details;

/**
 * Stateless action with one shared instance. It does not override equals, so instances compare by
 * identity.
 */
public final class DismissAction implements SessionDetailsAction {
    public static final DismissAction INSTANCE = new DismissAction();
}
