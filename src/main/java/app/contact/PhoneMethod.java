/*
 * Defines the shared PHONE contact preference with key "phone" and JoinBehavior.UNJOINABLE, passed
 * to ContactPreference.
 */
package app.contact;

import co.zenrivel.zenrivel.settings.contact.JoinBehavior;

public final class PhoneMethod
extends ContactPreference {
  public static final PhoneMethod PHONE = new PhoneMethod("phone", 2132018120, JoinBehavior.UNJOINABLE);

  public PhoneMethod(String key, int labelRes, JoinBehavior behavior) {
    super(key, labelRes, behavior);
  }
}
