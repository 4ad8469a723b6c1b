/*
 * Abstract class with no declared members and no behavior of its own.
 */
package co.zenrivel.zenrivel.settings.aipreferences;

public abstract class AiPreferencesDialogSwitchMap {
}
