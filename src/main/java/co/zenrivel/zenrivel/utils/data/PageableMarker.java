/*
 * Declares an interface with no methods; implementing it adds nothing.
 */
package co.zenrivel.zenrivel.utils.data;

public interface PageableMarker
{
}
