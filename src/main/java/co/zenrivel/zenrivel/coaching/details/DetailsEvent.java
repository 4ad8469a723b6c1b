/*
 * An abstract type that declares no members of its own.
 */
package co.zenrivel.zenrivel.coaching.details;

public abstract class DetailsEvent {
}
