/*
 * Deferred logging action: when invoked, it writes one info line for a Courier event under the
 * courier manager's tag, picking the message by kind, and returns Unit so it fits a zero-argument
 * function slot.
 */
package co.zenrivel.zenrivel.network.courier;

import app.functions2.Function0;

import kotlin.Unit;

import logging.Log2;
import logging.Logs;

public final class CourierLogAction implements Function0 {
  // Selects which Courier event gets logged
  public final int kind;
  public final CourierManager courier;

  public CourierLogAction(CourierManager courier, int kind) {
    this.kind = kind;
    this.courier = courier;
  }

  @Override
  public final Object invoke() {
    // Kind 0 logs a push token set and kind 1 a sign-out; any other value, negative included, logs
    // a sign-in.
    switch (kind) {
      case 0:
        {
          Log2 log = Logs.log;
          log.tag(this.courier.getTag());
          log.info("Courier set push token");
          return Unit.INSTANCE;
        }
      case 1:
        {
          Log2 log = Logs.log;
          log.tag(this.courier.getTag());
          log.info("Courier signed out");
          return Unit.INSTANCE;
        }
      default:
        {
          Log2 log = Logs.log;
          log.tag(this.courier.getTag());
          log.info("Courier signed in");
          return Unit.INSTANCE;
        }
    }
  }
}
