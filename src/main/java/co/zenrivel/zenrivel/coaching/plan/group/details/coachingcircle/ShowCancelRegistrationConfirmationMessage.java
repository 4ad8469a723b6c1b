/*
 * Cancel-registration outcome that carries the confirmation text to show. It behaves as a value
 * whose equality, hash and string form come from that text alone.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle;

import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs;

public final class ShowCancelRegistrationConfirmationMessage extends CancelRegistrationAction {
    public final DisplayTextResIdWithArgs cancelConfirmationMessage;

    public ShowCancelRegistrationConfirmationMessage(DisplayTextResIdWithArgs cancelConfirmationMessage) {
        this.cancelConfirmationMessage = cancelConfirmationMessage;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once. Otherwise only another
        // ShowCancelRegistrationConfirmationMessage with an equal text matches, so a
        // contact-support outcome with identical text is not equal.
        if (this != other) {
            if (other instanceof ShowCancelRegistrationConfirmationMessage) {
                ShowCancelRegistrationConfirmationMessage message = (ShowCancelRegistrationConfirmationMessage)other;
                if (this.cancelConfirmationMessage.equals(message.cancelConfirmationMessage)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Hashing the text alone keeps equal instances at equal hashes, as the equals contract
        // requires.
        return this.cancelConfirmationMessage.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowCancelRegistrationConfirmationMessage(cancelConfirmationMessage=" + this.cancelConfirmationMessage + ')';
    }

}
