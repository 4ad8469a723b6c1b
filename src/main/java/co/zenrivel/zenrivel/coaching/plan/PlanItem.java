/*
 * Base for plan rows, each fixed to the int viewType given at construction.
 */
package co.zenrivel.zenrivel.coaching.plan;

public abstract class PlanItem {
    public final int viewType;

    public PlanItem(int viewType) {
        this.viewType = viewType;
    }
}
