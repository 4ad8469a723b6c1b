/*
 * Provides a shared title whose type is the ordinal of the INACTIVE constant in the coach
 * view-state Type enum.
 */
package app.serializers;

import co.zenrivel.zenrivel.models.IxveTorCoachViewState;

public final class InactiveMembersTitle extends MembersTitle {

  public static final InactiveMembersTitle instance = new InactiveMembersTitle(IxveTorCoachViewState.Type.INACTIVE.ordinal());

  /**
   * Equality checks only the class, so every InactiveMembersTitle equals the shared instance
   * regardless of its type value, consistent with the constant hash code.
   */
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else {
      return other instanceof InactiveMembersTitle;
    }
  }

  public final int hashCode() {
    return 1626878564;
  }

  public final String toString() {
    return "InactiveMembersTitle";
  }

  public InactiveMembersTitle(final int type) {
    super(type);
  }
}
