/*
 * Passes frequency and bill cadence unchanged to DatabaseCallback, adding nothing.
 */
package app.models;

public final class OtherInterval extends DatabaseCallback {
    public OtherInterval(int frequency, int billCadence) {
        super(frequency, billCadence);
    }
}
