/*
 * Stateless settings event exposed through one shared instance.
 */
package co.zenrivel.zenrivel.settings;

public final class VideoCallPreferencesEvent implements SettingsEvent {
    public static final VideoCallPreferencesEvent instance = new VideoCallPreferencesEvent();
}
