/*
 * Marker interface with no methods, shared by the settings event singletons.
 */
package co.zenrivel.zenrivel.settings;

public interface SettingsEvent {
}
