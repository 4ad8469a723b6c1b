/*
 * A WorkshopDetailsEvent that carries one confirmation message text, and equality, hash and string
 * form all come from that single field.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.workshop;

import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs;

public final class ShowCancelRegistrationConfirmationMessage extends WorkshopDetailsEvent {
    public final DisplayTextResIdWithArgs cancelConfirmationMessage;

    public ShowCancelRegistrationConfirmationMessage(DisplayTextResIdWithArgs displayTextResIdWithArgs) {
        this.cancelConfirmationMessage = displayTextResIdWithArgs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // A null message makes equals throw here rather than return false, and hashCode throws
            // the same way.
            return (obj instanceof ShowCancelRegistrationConfirmationMessage) && this.cancelConfirmationMessage.equals(((ShowCancelRegistrationConfirmationMessage) obj).cancelConfirmationMessage);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.cancelConfirmationMessage.hashCode();
    }

    @Override
    public String toString() {
        return "ShowCancelRegistrationConfirmationMessage(cancelConfirmationMessage=" + this.cancelConfirmationMessage + ")";
    }
}
