/*
 * Cancel-registration outcome that carries a text directing the user to contact support. Its
 * equality, hash and string form depend only on that text.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle;

import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs;

public final class ShowContactSupportCancelConfirmationMessage extends CancelRegistrationAction {
    public final DisplayTextResIdWithArgs contactSupportMessage;


    public ShowContactSupportCancelConfirmationMessage(DisplayTextResIdWithArgs contactSupportMessage) {
        this.contactSupportMessage = contactSupportMessage;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once. Otherwise only another
        // ShowContactSupportCancelConfirmationMessage with an equal text matches, so a plain
        // cancel-confirmation outcome with identical text is not equal.
        if (this != other) {
            if (other instanceof ShowContactSupportCancelConfirmationMessage) {
                ShowContactSupportCancelConfirmationMessage message = (ShowContactSupportCancelConfirmationMessage)other;
                if (this.contactSupportMessage.equals(message.contactSupportMessage)) {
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
        // Hashing the text alone keeps hashCode consistent with equals.
        return this.contactSupportMessage.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowContactSupportCancelConfirmationMessage(contactSupportMessage=" + this.contactSupportMessage + ')';
    }

}
