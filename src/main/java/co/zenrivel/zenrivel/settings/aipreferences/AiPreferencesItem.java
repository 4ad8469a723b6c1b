/*
 * Final class with no declared members beyond the implicit constructor.
 */
package co.zenrivel.zenrivel.settings.aipreferences;

public final class AiPreferencesItem {
}
