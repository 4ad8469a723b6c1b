/*
 * Gathers what the messages code needs in one object: the given arguments, three repositories from
 * the service locator, and an error logger.
 */
package co.zenrivel.zenrivel.messages;

import reporting.ErrorReporter;

import co.zenrivel.zenrivel.repositories.MessageRepository;
import co.zenrivel.zenrivel.repositories.UserRepository;
import co.zenrivel.zenrivel.utils.ErrorLogger;
import co.zenrivel.zenrivel.utils.ServiceLocator2;

import session.SessionRepository;

public final class MessagesDependencies {
    public final UserRepository userRepository;
    public final ErrorReporter resultHandler;
    public final MessageRepository conversationRepository;
    public final SessionRepository eventSource;
    public final MessagesArgs args;

    public MessagesDependencies(MessagesArgs args) {
        this.args = args;
        // Each repository is looked up once, at construction, so ServiceLocator2 must be ready
        // first. Because the fields are final, later lookups never replace them.
        this.userRepository = ServiceLocator2.getService().getUserRepository();
        this.eventSource = ServiceLocator2.getService().getSessionRepository();
        this.conversationRepository = ServiceLocator2.getService().getMessageRepository();
        // Each instance builds its own ErrorLogger instead of taking one from the locator.
        this.resultHandler = new ErrorLogger();
    }
}
