/*
 * A field-less TodayItemsEvent. Every instance equals every other, the hash is always that of
 * true, and the text reports hideButtons=true.
 */
package co.zenrivel.zenrivel.home.todayItems;

public final class HideEmptyCardButtons extends TodayItemsEvent {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof HideEmptyCardButtons) {
            ((HideEmptyCardButtons) o).getClass();
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "HideEmptyCardButtons(hideButtons=true)";
    }
}
