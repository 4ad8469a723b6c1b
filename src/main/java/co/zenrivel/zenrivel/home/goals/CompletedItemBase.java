/*
 * Abstract base that stores an int type, fixed once at construction.
 */
package co.zenrivel.zenrivel.home.goals;

public abstract class CompletedItemBase {

    public final int type;

    public CompletedItemBase(int type) {
        this.type = type;
    }
}
