/*
 * Base for cohort list rows, holding a fixed integer view type.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort;

public abstract class CohortListItem {
    public final int viewType;

    public CohortListItem(int viewType) {
        this.viewType = viewType;
    }
}
