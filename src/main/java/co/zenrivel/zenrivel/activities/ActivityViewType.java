/*
 * Base for list row kinds; each carries a fixed int view type, which the shown subclasses set to
 * an ActivityViewTypes ordinal.
 */
package co.zenrivel.zenrivel.activities;

public abstract class ActivityViewType {
    public final int viewType;

    public ActivityViewType(int viewType) {
        this.viewType = viewType;
    }
}
