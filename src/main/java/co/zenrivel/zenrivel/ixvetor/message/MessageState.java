/*
 * Empty marker interface; LoadedPagesState in this package implements it.
 */
package co.zenrivel.zenrivel.ixvetor.message;

public interface MessageState {
}
