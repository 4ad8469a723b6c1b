/*
 * Singleton marker for returning to the main screen; unlike its sibling launch classes it does not
 * implement NavigationEvent.
 */
package co.zenrivel.zenrivel;

/**
 * Class to launch the main screen.
 */
public final class LaunchMainScreen {
    public static final LaunchMainScreen instance = new LaunchMainScreen();

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof LaunchMainScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant, since every instance equals every other.
        return 146936200;
    }

    @Override
    public String toString() {
        return "LaunchMainScreen";
    }
}
