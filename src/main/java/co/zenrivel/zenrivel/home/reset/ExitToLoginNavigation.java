/*
 * Carries one int, exitMessage, as a ResetNavigation subtype with value semantics. Equality and
 * hashing both depend only on that int.
 */
package co.zenrivel.zenrivel.home.reset;

import strings.StringFormatter;

public final class ExitToLoginNavigation extends ResetNavigation {
    public final int exitMessage;


    public ExitToLoginNavigation(int exitMessage) {
        this.exitMessage = exitMessage;
    }


    @Override
    public final boolean equals(Object o) {
        int i;
        // Same reference returns true. Otherwise i becomes 1 only for another
        // ExitToLoginNavigation with the same exitMessage. For example, 5 vs 5 gives true, while 5
        // vs 6, or any non-ExitToLoginNavigation, gives false.
        if (this != o) {
            if (o instanceof ExitToLoginNavigation) {
                ExitToLoginNavigation other = (ExitToLoginNavigation) o;
                if (exitMessage == other.exitMessage) {
                    i = 1;
                } else {
                    i = 0;
                }
            } else {
                i = 0;
            }
            if (i != 0) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(exitMessage);
    }

    @Override
    public final String toString() {
        return StringFormatter.finishWithInt(new StringBuilder("ExitToLoginNavigation(exitMessage="), ")", exitMessage);
    }
}
