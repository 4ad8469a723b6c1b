/*
 * Holds one static Koin scope shared by all callers; it starts null.
 */
package co.zenrivel.zenrivel.shared.di;

public abstract class SessionHolder {
    public static org.koin.core.scope.Scope session;
}
