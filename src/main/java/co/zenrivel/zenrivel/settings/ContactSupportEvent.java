/*
 * Stateless settings event exposed as one shared instance with no fields.
 */
package co.zenrivel.zenrivel.settings;

public final class ContactSupportEvent implements SettingsEvent {
    public static final ContactSupportEvent instance = new ContactSupportEvent();
}
