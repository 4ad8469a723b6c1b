/*
 * List item that marks the finished state in the goal-action list. Its type is the Finished
 * ordinal; any two FinishedItem objects are equal and share one fixed hash.
 */
package co.zenrivel.zenrivel.home.goalactions;

public final class FinishedItem extends GoalActionItem {
    /**
     * The type comes from an enum ordinal, so reordering that enum changes the stored value.
     */
    public static final FinishedItem finished = new FinishedItem(GoalActionItemType.Finished.ordinal());

    public FinishedItem(int i) {
        super(i);
    }

    @Override
    public final String toString() {
        return "Finished";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof FinishedItem;
    }

    @Override
    public final int hashCode() {
        return -100703885;
    }
}
