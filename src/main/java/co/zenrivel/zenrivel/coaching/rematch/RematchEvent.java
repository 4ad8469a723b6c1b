/*
 * Empty abstract base for rematch events; it declares no members.
 */
package co.zenrivel.zenrivel.coaching.rematch;

public abstract class RematchEvent {
    public RematchEvent() {
    }
}
