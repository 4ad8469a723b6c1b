/*
 * Immutable messages state that pairs a progress number with an action text and compares by value.
 */
package co.zenrivel.zenrivel.messages;

import co.zenrivel.zenrivel.utils.DisplayTextResId;

public final class InProgressState implements MessagesState {

    public final DisplayTextResId actionText;
    public final int progress;

    public InProgressState(int i, DisplayTextResId displayTextResId) {
        progress = i;
        actionText = displayTextResId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InProgressState)) {
            return false;
        }
        InProgressState inProgressState = (InProgressState) obj;
        // actionText.equals is called directly, so a null actionText throws NullPointerException
        // here rather than returning false.
        return progress == inProgressState.progress && actionText.equals(inProgressState.actionText);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * progress + the text's hash. For example, progress 40 contributes 1240
        // before the actionText hash is added.
        return actionText.hashCode() + (Integer.hashCode(progress) * 31);
    }

    @Override
    public final String toString() {
        return "InProgressState(progress=" + progress + ", actionText=" + actionText + ")";
    }
}
