/*
 * Holds one TokenRefresher for shared use, created when the class is first loaded.
 */
package co.zenrivel.zenrivel.network;

public abstract class SharedInstances {
    public static final TokenRefresher instance = new TokenRefresher();
}
