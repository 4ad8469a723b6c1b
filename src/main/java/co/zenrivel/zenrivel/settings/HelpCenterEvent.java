/*
 * Stateless settings event with one eagerly created shared instance.
 */
package co.zenrivel.zenrivel.settings;

public final class HelpCenterEvent implements SettingsEvent {
    public static final HelpCenterEvent instance = new HelpCenterEvent();
}
