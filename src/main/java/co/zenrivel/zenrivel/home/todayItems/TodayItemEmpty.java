/*
 * Empty-state entry of the today list whose view type is the ordinal of TodayItemViewType.Empty.
 * Equality, hashing and the Empty(...) text depend only on hideButtons.
 */
package co.zenrivel.zenrivel.home.todayItems;

import strings.StringFormatter;

public final class TodayItemEmpty extends TodayItemBase {
    public final boolean hideButtons;


    public TodayItemEmpty(boolean hideButtons) {
        super(TodayItemsAdapter.TodayItemViewType.Empty.ordinal());
        this.hideButtons = hideButtons;
    }


    @Override
    public final boolean equals(Object o) {
        boolean z;
        if (this == o) {
            return true;
        }
        // Equal only when the other object is also a TodayItemEmpty with the same hideButtons
        // value, so Empty(true) and Empty(false) differ.
        if ((o instanceof TodayItemEmpty) && hideButtons == ((TodayItemEmpty) o).hideButtons) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.hideButtons);
    }

    @Override
    public final String toString() {
        return StringFormatter.finishWithBoolean(new StringBuilder("Empty(hideButtons="), hideButtons, ")");
    }
}
