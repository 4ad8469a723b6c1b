/*
 * Stateless singleton navigation target. Every instance equals every other, so its hash is one
 * fixed constant and toString is the bare class name.
 */
package co.zenrivel.zenrivel.login;

public final class NoNetworkNavigation extends LoginNavigationTarget
{
    public static final NoNetworkNavigation INSTANCE = new NoNetworkNavigation();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof NoNetworkNavigation;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 461003876;
    }

    @Override
    public final String toString() {
        return "NoNetworkNavigation";
    }
}
