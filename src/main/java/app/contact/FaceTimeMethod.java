/*
 * Defines the shared FACETIME contact preference with key "facetime" and JoinBehavior.UNJOINABLE,
 * passed to ContactPreference.
 */
package app.contact;

import co.zenrivel.zenrivel.settings.contact.JoinBehavior;

public final class FaceTimeMethod
extends ContactPreference {
  public static final FaceTimeMethod FACETIME = new FaceTimeMethod("facetime", 2132017620, JoinBehavior.UNJOINABLE);

  public FaceTimeMethod(String key, int labelRes, JoinBehavior behavior) {
    super(key, labelRes, behavior);
  }
}
