/*
 * Marker interface with no methods for settings entries.
 */
package co.zenrivel.zenrivel.settings;

public interface SettingsItem {
}
