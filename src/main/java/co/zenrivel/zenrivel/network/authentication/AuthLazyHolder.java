package co.zenrivel.zenrivel.network.authentication;

import co.zenrivel.zenrivel.DependencyFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * LazyKt.lazy is synchronized by default, so concurrent first reads build one instance.
 */
public abstract class AuthLazyHolder {
  // Created on first access through the factory's case 25
  public static final Lazy lazyInstance = LazyKt.lazy(new DependencyFactory(25));
}
