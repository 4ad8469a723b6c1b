/*
 * Stateless settings event with a single shared instance and no fields.
 */
package co.zenrivel.zenrivel.settings;

public final class UploadAvatarEvent implements SettingsEvent {
    public static final UploadAvatarEvent instance = new UploadAvatarEvent();
}
