package co.zenrivel.zenrivel.shared.network;

/**
 * Empty marker interface. Implementers take on no required methods or state.
 */
public interface ConnectionListener {
}
