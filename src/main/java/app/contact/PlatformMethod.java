/*
 * Defines the shared PLATFORM contact preference with key "platform" and JoinBehavior.IN_APP_CALL,
 * passed to ContactPreference.
 */
package app.contact;

import co.zenrivel.zenrivel.settings.contact.JoinBehavior;

public final class PlatformMethod
extends ContactPreference {
  public static final PlatformMethod PLATFORM = new PlatformMethod("platform", 2132017278, JoinBehavior.IN_APP_CALL);

  public PlatformMethod(String key, int labelRes, JoinBehavior behavior) {
    super(key, labelRes, behavior);
  }
}
