/*
 * Base for focus-area list row kinds, each holding a fixed integer view type.
 */
package co.zenrivel.zenrivel.settings.focusareas;

public abstract class FocusAreaItemType {
    public final int viewType;

    public FocusAreaItemType(int i) {
        this.viewType = i;
    }
}
