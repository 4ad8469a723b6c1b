package co.zenrivel.zenrivel.sessions.details;

/**
 * Stateless effect with one shared instance. HideDialogRunnable posts it in its default mode.
 */
public final class ClearEffect implements SessionDetailsEffect {
    public static final ClearEffect INSTANCE = new ClearEffect();
}
