/*
 * Base for plan list entries, each carrying a fixed text label and an int order.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

public abstract class PlanEntry
{
    public final String label;
    public final int order;

    public PlanEntry(String label, int order) {
        this.label = label;
        this.order = order;
    }
}
