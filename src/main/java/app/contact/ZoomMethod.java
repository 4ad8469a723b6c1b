/*
 * Defines the shared ZOOM contact preference with key "zoom" and JoinBehavior.EXTERNAL_APP_CALL,
 * passed to ContactPreference.
 */
package app.contact;

import co.zenrivel.zenrivel.settings.contact.JoinBehavior;

public final class ZoomMethod
extends ContactPreference {
  public static final ZoomMethod ZOOM = new ZoomMethod("zoom", 2132018548, JoinBehavior.EXTERNAL_APP_CALL);

  public ZoomMethod(String key, int labelRes, JoinBehavior behavior) {
    super(key, labelRes, behavior);
  }
}
