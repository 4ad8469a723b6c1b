/*
 * Marker subtype of ValueProvider that adds no methods; DoubleCheck.provider accepts it.
 */
package app.di;

import inject.ValueProvider;

public interface ScopedProvider
extends ValueProvider {
}
