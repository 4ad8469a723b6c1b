/*
 * Holds one ConfigurationRepository, created once when the class is first initialized and shared
 * through the static instance field.
 */
package co.zenrivel.zenrivel.activities;

public abstract class ActivityDefaults {
    public static final ConfigurationRepository instance;

    static {
        instance = new ConfigurationRepository();
    }
}
