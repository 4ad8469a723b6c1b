/*
 * Stateless settings event; callers use the shared instance field.
 */
package co.zenrivel.zenrivel.settings;

public final class FocusAreasEvent implements SettingsEvent {
    public static final FocusAreasEvent instance = new FocusAreasEvent();
}
