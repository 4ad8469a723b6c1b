/*
 * Declares an empty abstract type that has no members and no behaviour.
 */
package co.zenrivel.zenrivel.splash;

public abstract class SplashSupport {

}
