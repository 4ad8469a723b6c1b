/*
 * Checked exception with the four standard constructors, each passing its message and cause
 * straight to Exception unchanged.
 */
package co.zenrivel.zenrivel.components.exceptions;

public class LinkNotFoundException extends Exception {
    public LinkNotFoundException() {
    }

    public LinkNotFoundException(String str) {
        super(str);
    }

    public LinkNotFoundException(String str, Throwable th) {
        super(str, th);
    }

    public LinkNotFoundException(Throwable th) {
        super(th);
    }
}
