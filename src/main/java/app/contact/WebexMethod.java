/*
 * Defines the shared WEBEX contact preference with key "webex" and JoinBehavior.EXTERNAL_APP_CALL,
 * passed to ContactPreference.
 */
package app.contact;

import co.zenrivel.zenrivel.settings.contact.JoinBehavior;

public final class WebexMethod
extends ContactPreference {
  public static final WebexMethod WEBEX = new WebexMethod("webex", 2132018464, JoinBehavior.EXTERNAL_APP_CALL);

  public WebexMethod(String key, int labelRes, JoinBehavior behavior) {
    super(key, labelRes, behavior);
  }
}
