/*
 * Provider that hands back one fixed object from every get. create rejects null with a
 * NullPointerException, while the constructor itself performs no check.
 */
package app.di;

import dagger.Lazy;

public final class InstanceFactory
implements ScopedProvider,
Lazy {
  public final Object instance;

  public InstanceFactory(Object object) {
    this.instance = object;
  }

  public static InstanceFactory create(Object object) {
    if (object == null) throw new NullPointerException("instance cannot be null");
    return new InstanceFactory(object);
  }

  @Override
  public final Object get() {
    return this.instance;
  }
}
