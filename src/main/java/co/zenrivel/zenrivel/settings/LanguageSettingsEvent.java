/*
 * Stateless settings event reachable through its shared static instance.
 */
package co.zenrivel.zenrivel.settings;

public final class LanguageSettingsEvent implements SettingsEvent {
    public static final LanguageSettingsEvent instance = new LanguageSettingsEvent();
}
