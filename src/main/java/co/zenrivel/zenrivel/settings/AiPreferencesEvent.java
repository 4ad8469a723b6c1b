/*
 * Stateless settings event published through its single shared instance field.
 */
package co.zenrivel.zenrivel.settings;

public final class AiPreferencesEvent implements SettingsEvent {
    public static final AiPreferencesEvent instance = new AiPreferencesEvent();
}
