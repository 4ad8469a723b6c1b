/*
 * Plan event carrying one DisplayTextResIdWithArgs message. equals, hashCode and toString all
 * delegate to that message, so events with equal messages compare equal, and a null message makes
 * equals and hashCode throw.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs;

public final class ShowCalendarInviteSentDialog implements PlanEvent
{
    public final DisplayTextResIdWithArgs message;

    public ShowCalendarInviteSentDialog(DisplayTextResIdWithArgs displayTextResIdWithArgs) {
        this.message = displayTextResIdWithArgs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ShowCalendarInviteSentDialog) && this.message.equals(((ShowCalendarInviteSentDialog) obj).message);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowCalendarInviteSentDialog(message=" + this.message + ")";
    }
}
