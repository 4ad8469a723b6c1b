package app.di;

import app.provider.ValueProvider;

/**
 * Adds no methods to ValueProvider.
 */
public interface ScopedProvider
extends ValueProvider {
}
