/*
 * Plan entry with no fields of its own: every Space equals every other regardless of the label and
 * order passed in, and its hash and text are fixed.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

public final class Space extends PlanEntry
{
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Space)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is constant: 16 × 31 = 496, plus 2131099721, gives 2131100217.
        return Integer.hashCode(2131099721) + (Integer.hashCode(16) * 31);
    }

    @Override
    public final String toString() {
        return "Space(heightDp=16, backgroundColor=2131099721)";
    }

    public Space(String label, int order) {
        super(label, order);
    }
}
