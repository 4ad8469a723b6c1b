/*
 * Wraps a provider so its value is fetched lazily and cached after the first get. The volatile
 * fields let later calls read the cached value without taking the lock.
 */
package app.di;

import dagger.Lazy;
import inject.ValueProvider;

public final class DoubleCheck
implements ValueProvider,
Lazy {
  public static final Object UNINITIALIZED = new Object();
  public volatile Object instance = UNINITIALIZED;
  public volatile ValueProvider delegate;

  public DoubleCheck(ValueProvider delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns the argument unchanged when it is already a DoubleCheck, so wrapping twice adds no
   * extra layer.
   */
  public static ValueProvider provider(ScopedProvider scopedProvider) {
    if ((Object) scopedProvider instanceof DoubleCheck) {
      return scopedProvider;
    }
    return new DoubleCheck(scopedProvider);
  }

  // Double-checked locking: the delegate is invoked at most once and then released.
  @Override
  public final Object get() {
    Object current = this.instance;
    Object uninitialized = UNINITIALIZED;
    if (current == uninitialized) {
      Object result;
      synchronized (this) {
        result = this.instance;
        if (result == uninitialized) {
          result = this.delegate.get();
          Object existing = this.instance;
          // The delegate may call get on this same object while resolving. If that nested call
          // stored a different object, the mismatch throws instead of overwriting the first value.
          if (existing != uninitialized && existing != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                + existing + " & " + result + ". This is likely due to a circular dependency.");
          }
          this.instance = result;
          this.delegate = null;
        }
      }
      return result;
    }
    return current;
  }
}
