/*
 * Holds one shared, stateless instance in INSTANCE, though the public constructor still allows
 * others.
 */
package co.zenrivel.zenrivel.settings.focusareas;

public final class FocusAreaSingleton {

    public static final FocusAreaSingleton INSTANCE = new FocusAreaSingleton();

    public FocusAreaSingleton() {
    }
}
