/*
 * Defines a marker goal-list item whose equality depends only on its class, with one shared
 * instance.
 */
package co.zenrivel.zenrivel.home.goals;

public final class FinishedGoalItem extends GoalItem {
    /**
     * The stored type is the Finished constant's ordinal, so reordering GoalItemType changes this
     * value.
     */
    public static final FinishedGoalItem FINISHED = new FinishedGoalItem(GoalItemType.Finished.ordinal());

    public FinishedGoalItem(int type) {
        super(type);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FinishedGoalItem)) return false;
        // The type field is ignored, so two FinishedGoalItem objects built with different types
        // still compare equal.
        return true;
    }

    @Override
    public final int hashCode() {
        return -886623489;
    }

    @Override
    public final String toString() {
        return "Finished";
    }
}
