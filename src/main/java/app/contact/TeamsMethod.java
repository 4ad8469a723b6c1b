/*
 * Defines the shared TEAMS contact preference with key "teams" and JoinBehavior.EXTERNAL_APP_CALL,
 * passed to ContactPreference.
 */
package app.contact;

import co.zenrivel.zenrivel.settings.contact.JoinBehavior;

public final class TeamsMethod
extends ContactPreference {
  public static final TeamsMethod TEAMS = new TeamsMethod("teams", 2132018375, JoinBehavior.EXTERNAL_APP_CALL);

  public TeamsMethod(String key, int labelRes, JoinBehavior behavior) {
    super(key, labelRes, behavior);
  }
}
