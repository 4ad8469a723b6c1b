/*
 * Stateless action with one shared instance. It does not override equals, so instances compare by
 * identity.
 */
package co.zenrivel.zenrivel.sessions.details;

public final class CancelAction implements SessionDetailsAction {
    public static final CancelAction INSTANCE = new CancelAction();
}
