/*
 * ContextRepository implementation that only keeps the NetworkClient passed to its constructor in
 * a public final field.
 */
package co.zenrivel.zenrivel.shared.repositories.impl;

import co.zenrivel.zenrivel.shared.network.NetworkClient;

public final class ContextRepositoryImpl implements ContextRepository {

    public final NetworkClient network;

    public ContextRepositoryImpl(
        NetworkClient network
    ) {

        this.network = network;
    }

}
