/*
 * Anything that exposes a String id through getId.
 */
package co.zenrivel.zenrivel.shared.viewmodels;

public interface Identifiable {

    public String getId();
}
