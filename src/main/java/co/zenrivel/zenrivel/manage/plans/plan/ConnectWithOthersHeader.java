/*
 * Plan entry for a section heading that holds a DisplayTextResId, always passing the label
 * CONNECT_WITH_OTHERS_HEADER and order 5 to PlanEntry.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import co.zenrivel.zenrivel.utils.DisplayTextResId;

public final class ConnectWithOthersHeader extends PlanEntry
{
    public final DisplayTextResId sectionTitle;

    public ConnectWithOthersHeader(DisplayTextResId displayTextResId) {
        super("CONNECT_WITH_OTHERS_HEADER", 5);
        this.sectionTitle = displayTextResId;
    }

    /**
     * equals and hashCode compare only sectionTitle and ignore the inherited label and order,
     * since those are the same constants for every instance.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ConnectWithOthersHeader) && this.sectionTitle.equals(((ConnectWithOthersHeader) obj).sectionTitle);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.sectionTitle.hashCode();
    }

    @Override
    public final String toString() {
        return "ConnectWithOthersHeader(sectionTitle=" + this.sectionTitle + ")";
    }
}
