/*
 * Immutable pair of a current position and a duration, with value equality over both fields.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.ui;

import strings.StringBuilderHelper;

public final class ProgressState {
    public final int currentPosition;
    public final int duration;

    public ProgressState(int i, int i2) {
        this.currentPosition = i;
        this.duration = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressState)) {
            return false;
        }
        ProgressState progressState = (ProgressState) obj;
        return this.currentPosition == progressState.currentPosition && this.duration == progressState.duration;
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, position first. For example, position 2 and duration 5 give 2
        // * 31 + 5 = 67, while the swapped pair gives 5 * 31 + 2 = 157.
        return (Integer.hashCode(this.currentPosition) * 31) + Integer.hashCode(this.duration);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendValueWithSuffix(new StringBuilder("ProgressState(currentPosition=").append(this.currentPosition).append(", duration="), ")", this.duration);
    }
}
