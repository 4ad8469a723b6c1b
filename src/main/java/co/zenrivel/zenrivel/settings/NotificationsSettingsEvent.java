/*
 * Stateless settings event exposed as one shared instance with no data.
 */
package co.zenrivel.zenrivel.settings;

public final class NotificationsSettingsEvent implements SettingsEvent {
    public static final NotificationsSettingsEvent instance = new NotificationsSettingsEvent();
}
