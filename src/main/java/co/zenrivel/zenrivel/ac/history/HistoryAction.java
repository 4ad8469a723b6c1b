/*
 * Empty interface that declares no members and serves as a common type.
 */
package co.zenrivel.zenrivel.ac.history;

public interface HistoryAction {
}
