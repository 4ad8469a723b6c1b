/*
 * Closeable holder that looks up the UserRepository from ServiceLocator2 once, in its constructor,
 * and keeps that same instance for its whole life.
 */
package co.zenrivel.zenrivel.coaching.messages;

import co.zenrivel.zenrivel.repositories.CloseableBase;
import co.zenrivel.zenrivel.repositories.UserRepository;
import co.zenrivel.zenrivel.utils.ServiceLocator2;

public final class RepositoryHolderItem extends CloseableBase {
    public final UserRepository repository;

    public RepositoryHolderItem() {
        super();
        UserRepository userRepository = ServiceLocator2.getService().getUserRepository();
        this.repository = userRepository;
    }
}
