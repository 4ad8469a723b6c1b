/*
 * Empty final class with no fields, methods or declared constructor.
 */
package co.zenrivel.zenrivel.models;

public final class EmptyModelD {
}
