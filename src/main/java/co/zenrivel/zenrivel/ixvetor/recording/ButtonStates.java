/*
 * Holds an immutable snapshot of which recording controls are enabled: send, close, record, stop
 * and user input. Equality, hashing and text form all cover the five flags, so two snapshots whose
 * flags match are interchangeable.
 */
package co.zenrivel.zenrivel.ixvetor.recording;

import androidx.camera.core.HashSteps;

public final class ButtonStates {
    public final boolean sendButtonEnabled;
    public final boolean closeButtonEnabled;
    public final boolean recordButtonEnabled;
    public final boolean stopButtonEnabled;
    public final boolean userInputEnabled;

    public ButtonStates(boolean sendButtonEnabled, boolean closeButtonEnabled, boolean recordButtonEnabled,
            boolean stopButtonEnabled, boolean userInputEnabled) {
        this.sendButtonEnabled = sendButtonEnabled;
        this.closeButtonEnabled = closeButtonEnabled;
        this.recordButtonEnabled = recordButtonEnabled;
        this.stopButtonEnabled = stopButtonEnabled;
        this.userInputEnabled = userInputEnabled;
    }

    @Override
    public final boolean equals(Object o) {
        // A same reference returns true at once; otherwise the object must be a ButtonStates with
        // all five flags equal, and null or any other type returns false.
        if (this != o) {
            if (o instanceof ButtonStates) {
                ButtonStates other = (ButtonStates) o;
                if (sendButtonEnabled == other.sendButtonEnabled && closeButtonEnabled == other.closeButtonEnabled
                        && recordButtonEnabled == other.recordButtonEnabled
                        && stopButtonEnabled == other.stopButtonEnabled
                        && userInputEnabled == other.userInputEnabled) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the flags in declaration order with multiplier 31, seeding with the send flag's
        // hash times 31; for example sendButtonEnabled true gives Boolean.hashCode 1231, so the
        // seed is 1231 * 31 = 38161.
        int result = HashSteps.foldBoolean(HashSteps.foldBoolean(HashSteps.foldBoolean(Boolean.hashCode(sendButtonEnabled) * 31, 31, closeButtonEnabled), 31,
                recordButtonEnabled), 31, stopButtonEnabled);
        // The user input flag's hash is added last, with no further multiply.
        return Boolean.hashCode(userInputEnabled) + result;
    }

    @Override
    public final String toString() {
        // Builds the text up to "userInputEnabled=" and hands the last flag and the closing
        // parenthesis to appendWithSuffix.
        return util.StringBuilderHelper.appendWithSuffix(new StringBuilder("ButtonStates(sendButtonEnabled=")
                .append(sendButtonEnabled).append(", closeButtonEnabled=")
                .append(closeButtonEnabled).append(", recordButtonEnabled=").append(recordButtonEnabled)
                .append(", stopButtonEnabled=").append(stopButtonEnabled)
                .append(", userInputEnabled="), userInputEnabled, ")");
    }
}
