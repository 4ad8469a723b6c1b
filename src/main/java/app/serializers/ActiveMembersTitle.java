/*
 * Provides a shared title whose type is the ordinal of the ACTIVE constant in the coach view-state
 * Type enum.
 */
package app.serializers;

import co.zenrivel.zenrivel.models.IxveTorCoachViewState;

public final class ActiveMembersTitle extends MembersTitle {

  public static final ActiveMembersTitle instance = new ActiveMembersTitle(IxveTorCoachViewState.Type.ACTIVE.ordinal());

  /**
   * Equality checks only the class, so any ActiveMembersTitle equals the shared instance whatever
   * its type value; the fixed hash code agrees with that.
   */
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else {
      return other instanceof ActiveMembersTitle;
    }
  }

  public final int hashCode() {
    return 1431233279;
  }

  public final String toString() {
    return "ActiveMembersTitle";
  }

  public ActiveMembersTitle(final int type) {
    super(type);
  }
}
