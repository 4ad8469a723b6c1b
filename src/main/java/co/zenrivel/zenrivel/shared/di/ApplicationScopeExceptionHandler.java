/*
 * Coroutine exception handler that sends each uncaught exception reaching it to an ErrorReporter
 * under one fixed tag. The superclass stores the key, which places this element in a coroutine
 * context.
 */
package co.zenrivel.zenrivel.shared.di;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import reporting.ErrorReporter;

public final class ApplicationScopeExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final ErrorReporter logger;

    public ApplicationScopeExceptionHandler(CoroutineExceptionHandler.Key key, ErrorReporter logger) {
        super(key);
        this.logger = logger;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // The context is not used, so every exception is logged the same way whichever coroutine
        // raised it.
        logger.logException("KmpApplicationScopeExceptionHandler", exception, false);
    }

}
