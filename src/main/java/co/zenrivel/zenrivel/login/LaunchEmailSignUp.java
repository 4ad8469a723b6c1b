/*
 * Immutable navigation value, a LoginNavigation subtype, holding one flag for whether terms were
 * accepted. Equality, hash and text form depend only on that flag, so two instances with the same
 * flag compare equal.
 */
package co.zenrivel.zenrivel.login;

public final class LaunchEmailSignUp extends LoginNavigation
{
    public final boolean termsAccepted;

    public LaunchEmailSignUp(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof LaunchEmailSignUp) && this.termsAccepted == ((LaunchEmailSignUp) obj).termsAccepted;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.termsAccepted);
    }

    @Override
    public final String toString() {
        return "LaunchEmailSignUp(termsAccepted=" + this.termsAccepted + ")";
    }
}
