package co.zenrivel.zenrivel.sessions.details;

public final class ReloadAction implements SessionDetailsAction {
    /**
     * Stateless singleton; equals is not overridden, so comparison is by identity.
     */
    public static final ReloadAction INSTANCE = new ReloadAction();
}
