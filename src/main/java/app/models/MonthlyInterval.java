/*
 * Passes frequency and bill cadence unchanged to DatabaseCallback, adding nothing.
 */
package app.models;

public final class MonthlyInterval extends DatabaseCallback {
    public MonthlyInterval(int frequency, int billCadence) {
        super(frequency, billCadence);
    }
}
