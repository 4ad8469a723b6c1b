/*
 * Static helpers for futures plus abstract hooks over future internals that subclasses supply. d
 * returns the direct executor, g blocks for a result while ignoring interrupts, and j attaches a
 * callback listener to an O_2. The remaining abstract methods take an o_2 or n_2 with values of
 * types c_2, n_2, Object or Thread.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class I_2 {
  public static Executor d() {
    return DirectExecutor.INSTANCE;
  }

  /**
   * Example: two interrupts and then a value give the value, with the thread's interrupt flag set
   * once on exit; a failed future throws ExecutionException.
   */
  public static Object g(Future future) throws ExecutionException {
    boolean interrupted = false;
    try {
      while (true) {
        try {
          return future.get();
        } catch (InterruptedException e) {
          interrupted = true;
        }
      }
    } finally {
      // Restore the interrupt flag only once the wait is over.
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  public static p j(
      O_2 future,
      app.dispatch3.A_2 callback,
      Executor executor) {
    p listener =
        new p();
    listener.i = future;
    listener.j = callback;
    // Throws NullPointerException for a null executor before anything is registered.
    executor.getClass();
    future.a(
        listener,
        executor == d() ? executor : new Q_2(executor, listener, 0));
    return listener;
  }

  public abstract boolean a(o_2 abstractFuture, c_2 oldCmp, c_2 newList);
  public abstract boolean c(o_2 abstractFuture, n_2 oldCmp, n_2 newVal);
  public abstract boolean b(o_2 abstractFuture, Object oldCmp, Object newVal);

  public abstract void h(n_2 waiter, n_2 newNext);

  public abstract void i(n_2 node, Thread newValue);

  public abstract c_2 e(o_2 abstractFuture);
  public abstract n_2 f(o_2 abstractFuture);
}
