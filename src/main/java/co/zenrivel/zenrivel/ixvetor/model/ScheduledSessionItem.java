/*
 * Feed row for a scheduled session, holding an appointment id, title text, remaining-time text
 * with arguments, a coach name and a click callback that takes an Integer. Its type is always
 * SCHEDULED_SESSION, and its unique id is that type's enum name. equals and hashCode cover all
 * five constructor values, callback included, so two rows with different callback objects are
 * unequal unless those callbacks are equal themselves.
 */
package co.zenrivel.zenrivel.ixvetor.model;

import androidx.camera.core.HashSteps;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import co.zenrivel.zenrivel.utils.DisplayTextResId;
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs;

public final class ScheduledSessionItem implements IxveTorItem {
    public final int appointmentId;
    /**
     * This is fixed per instance at SCHEDULED_SESSION and is not a constructor parameter.
     */
    public final IxveTorItem.IxveTorItemType type = IxveTorItem.IxveTorItemType.SCHEDULED_SESSION;
    public final String coachName;
    /**
     * The callback is only stored, compared and hashed here; this class never calls it.
     */
    public final Function1<Integer, Unit> onClick;
    public final DisplayTextResIdWithArgs remainingTime;
    public final DisplayTextResId title;

    /**
     * Parameters are stored in order as appointmentId, title, remainingTime, coachName and onClick
     * without null checks; a null title, remainingTime or onClick makes hashCode throw
     * NullPointerException.
     */
    public ScheduledSessionItem(int i3, DisplayTextResId displayTextResId, DisplayTextResIdWithArgs displayTextResIdWithArgs, String str, Function1<Integer, Unit> conversationStateUpdater) {
        this.appointmentId = i3;
        this.title = displayTextResId;
        this.remainingTime = displayTextResIdWithArgs;
        this.coachName = str;
        this.onClick = conversationStateUpdater;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduledSessionItem)) {
            return false;
        }
        ScheduledSessionItem scheduledSessionItem = (ScheduledSessionItem) obj;
        // The int ids are compared before the object fields, so rows with different appointments
        // are rejected without calling any equals.
        if (this.appointmentId != scheduledSessionItem.appointmentId) {
            return false;
        }
        return this.title.equals(scheduledSessionItem.title) && this.remainingTime.equals(scheduledSessionItem.remainingTime) && this.coachName.equals(scheduledSessionItem.coachName) && this.onClick.equals(scheduledSessionItem.onClick);
    }

    public IxveTorItem.IxveTorItemType getType() {
        return this.type;
    }

    public String getUniqueId() {
        return getType().name();
    }

    /**
     * Example: for appointmentId 2 the innermost term is 2 * 31 = 62; title's hash is added and
     * the sum multiplied by 31, then remainingTime's hash is added and multiplied by 31 again.
     */
    public int hashCode() {
        // Mixes appointmentId, title and remainingTime with factor 31, passes that and coachName
        // to HashSteps.foldString, then adds onClick's hash; keep the fields in step with equals.
        return this.onClick.hashCode() + HashSteps.foldString((this.remainingTime.hashCode() + ((this.title.hashCode() + (Integer.hashCode(this.appointmentId) * 31)) * 31)) * 31, 31, this.coachName);
    }

    public String toString() {
        return "ScheduledSession(appointmentId=" + this.appointmentId + ", title=" + this.title + ", remainingTime=" + this.remainingTime + ", coachName=" + this.coachName + ", onClick=" + this.onClick + ")";
    }
}
