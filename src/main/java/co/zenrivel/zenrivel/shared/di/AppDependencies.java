/*
 * Holds four collaborators passed in at construction: a ForwardingErrorLogger, two kotlin Lazy
 * values and a LogWrapper. Every field is public and final, so each is set once and then read
 * directly.
 */
package co.zenrivel.zenrivel.shared.di;

import co.zenrivel.zenrivel.utils.ForwardingErrorLogger;

import co.zenrivel.zenrivel.utils.LogWrapper;

import kotlin.Lazy;

public final class AppDependencies {

    public final ForwardingErrorLogger apiClient;

    public final Lazy appScope;

    public final Lazy ioScope;

    public final LogWrapper preferences;

    public AppDependencies(
        ForwardingErrorLogger apiClient,
        Lazy appScope,
        Lazy ioScope,
        LogWrapper preferences
    ) {

        this.apiClient = apiClient;
        this.appScope = appScope;
        this.ioScope = ioScope;
        this.preferences = preferences;
    }
}
