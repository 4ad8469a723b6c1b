/*
 * Singleton plan row for group info with view type 3, where any two GroupInfoItem objects count as
 * equal.
 */
package co.zenrivel.zenrivel.coaching.plan;

public final class GroupInfoItem extends PlanItem {
    public static final GroupInfoItem INSTANCE = new GroupInfoItem(3);

    public GroupInfoItem(int viewType) {
        super(viewType);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupInfoItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This fixed hash stays consistent with equals, which treats every instance as equal
        // whatever its viewType.
        return -1136320073;
    }

    @Override
    public final String toString() {
        return "GroupInfoItem";
    }
}
