/*
 * Closeable base whose close() is a no-op unless a subclass overrides it.
 */
package co.zenrivel.zenrivel.repositories;

import java.io.Closeable;

public abstract class CloseableBase implements Closeable, AutoCloseable {

  @Override
  public void close() {
  }
}
