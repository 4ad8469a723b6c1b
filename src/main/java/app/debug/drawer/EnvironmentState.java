/*
 * A DebugState value that holds a single checked flag, with equality, hashing and text based only
 * on that flag, so two states with the same flag compare equal.
 */
package app.debug.drawer;

public final class EnvironmentState extends DebugState {

    public final boolean checked;

    public EnvironmentState(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnvironmentState)) {
            return false;
        }
        return this.checked == ((EnvironmentState) other).checked;
    }

    @Override
    public final int hashCode() {
        // Equal flags give the same hash, which keeps this consistent with equals.
        return Boolean.hashCode(this.checked);
    }

    @Override
    public final String toString() {
        return "EnvironmentState(checked=" + this.checked + ")";
    }
}
