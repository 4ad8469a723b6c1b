/*
 * Singleton event with no state, exposed through instance. Its equals treats every instance of the
 * class as equal and its hashCode returns a constant, so comparisons and hashing agree even if
 * other instances are created.
 */
package co.zenrivel.zenrivel.activities.interstitial;

public final class ShowDeleteConfirmationMessage extends InterstitialEvent {
    public static final ShowDeleteConfirmationMessage instance = new ShowDeleteConfirmationMessage();

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ShowDeleteConfirmationMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 508279104;
    }

    @Override
    public final String toString() {
        return "ShowDeleteConfirmationMessage";
    }
}
