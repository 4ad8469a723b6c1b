/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package co.zenrivel.zenrivel.settings.focusareas;

public final class FocusAreaPlaceholder {
}
