/*
 * Passes frequency and bill cadence unchanged to DatabaseCallback, adding nothing.
 */
package app.models;

public final class YearlyInterval extends DatabaseCallback {
    public YearlyInterval(int frequency, int billCadence) {
        super(frequency, billCadence);
    }
}
