/*
 * List item for a "see all" row that carries the total number of goal actions. Its type is always
 * the SeeAll ordinal; equality and hash depend only on the total.
 */
package co.zenrivel.zenrivel.home.goalactions;

import strings.StringBuilderHelper;

public final class SeeAllItem extends GoalActionItem {
    public final int totalGoalsActions;

    public SeeAllItem(int i) {
        // Because the type is fixed here, two SeeAllItem objects can differ only in their count.
        super(GoalActionItemType.SeeAll.ordinal());
        this.totalGoalsActions = i;
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendValueWithSuffix(new StringBuilder("SeeAll(totalGoalsActions="), ")", this.totalGoalsActions);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeeAllItem)) {
            return false;
        }
        return this.totalGoalsActions == ((SeeAllItem) obj).totalGoalsActions;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a total of 12 hashes to 12.
        return Integer.hashCode(this.totalGoalsActions);
    }
}
