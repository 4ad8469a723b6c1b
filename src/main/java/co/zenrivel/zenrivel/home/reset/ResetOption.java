/*
 * Empty marker interface for reset choices, implemented by ResetOptionValue.
 */
package co.zenrivel.zenrivel.home.reset;

public interface ResetOption {
}
