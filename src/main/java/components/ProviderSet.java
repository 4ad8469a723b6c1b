package components;

import inject.ValueProvider;
import java.util.HashSet;
import java.util.Set;

/** A set of values from providers: providers wait in [pendingProviders] until [values] exists. */
public class ProviderSet<T> {
    public volatile Set<T> values = null;
    public final Set<ValueProvider<T>> pendingProviders = new HashSet<>();
}
