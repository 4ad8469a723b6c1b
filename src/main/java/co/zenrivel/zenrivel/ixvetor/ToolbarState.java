/*
 * Holds what the toolbar shows and does: an avatar URL and two ContentStateAction click handlers,
 * compared and hashed field by field.
 */
package co.zenrivel.zenrivel.ixvetor;

import co.zenrivel.zenrivel.utils.TrackableCoilUrl;

public final class ToolbarState {

    public final TrackableCoilUrl userAvatar;

    public final ContentStateAction avatarClicked;

    public final ContentStateAction scheduledItemsClicked;

    public ToolbarState(TrackableCoilUrl userAvatar, ContentStateAction avatarClicked, ContentStateAction scheduledItemsClicked) {
        this.userAvatar = userAvatar;
        this.avatarClicked = avatarClicked;
        this.scheduledItemsClicked = scheduledItemsClicked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ToolbarState)) {
                return false;
            }
            ToolbarState toolbarState = (ToolbarState) obj;
            // ContentStateAction does not override equals, so two states match only when they
            // share the same action instances. A null field on this state throws
            // NullPointerException.
            if (!this.userAvatar.equals(toolbarState.userAvatar) || !this.avatarClicked.equals(toolbarState.avatarClicked) || !this.scheduledItemsClicked.equals(toolbarState.scheduledItemsClicked)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-based mix: field hashes 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
        return this.scheduledItemsClicked.hashCode() + ((this.avatarClicked.hashCode() + (this.userAvatar.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ToolbarState(userAvatar=" + this.userAvatar + ", avatarClicked=" + this.avatarClicked + ", scheduledItemsClicked=" + this.scheduledItemsClicked + ")";
    }
}
