package co.zenrivel.zenrivel.sessions.details;

/**
 * Stateless effect with one shared instance. It carries no data and compares by identity.
 */
public final class DismissEffect implements SessionDetailsEffect {
    public static final DismissEffect INSTANCE = new DismissEffect();
}
