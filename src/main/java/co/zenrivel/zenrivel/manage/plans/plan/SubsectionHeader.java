/*
 * Plan entry for a subsection title, always labelled SUBSECTION_HEADER with order 2. Equality and
 * hash use only the title, so the fixed label and order never tell two headers apart.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import co.zenrivel.zenrivel.utils.DisplayTextResId;

public final class SubsectionHeader extends PlanEntry
{
    public final DisplayTextResId title;

    public SubsectionHeader(DisplayTextResId displayTextResId) {
        super("SUBSECTION_HEADER", 2);
        this.title = displayTextResId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SubsectionHeader) && this.title.equals(((SubsectionHeader) obj).title);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return "SubsectionHeader(title=" + this.title + ")";
    }
}
