package co.zenrivel.zenrivel.shared.network;

/**
 * A connection that can be closed.
 */
public interface ConnectionListener {

    void close();
}
