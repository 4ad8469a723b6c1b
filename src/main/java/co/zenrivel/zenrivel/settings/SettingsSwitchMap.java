/*
 * Abstract class with no members; it holds no state or behavior.
 */
package co.zenrivel.zenrivel.settings;

public abstract class SettingsSwitchMap {
}
