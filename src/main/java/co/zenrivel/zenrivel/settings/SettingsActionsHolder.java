/*
 * Abstract holder whose only member is a shared setup object created at class initialization.
 */
package co.zenrivel.zenrivel.settings;

public abstract class SettingsActionsHolder {
    public static final ZendeskSetup zendeskSetup = new ZendeskSetup();
}
