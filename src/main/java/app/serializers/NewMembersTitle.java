/*
 * Provides a shared title whose type is the ordinal of the NEW constant in the coach view-state
 * Type enum.
 */
package app.serializers;

import co.zenrivel.zenrivel.models.IxveTorCoachViewState;

public final class NewMembersTitle extends MembersTitle {

  public static final NewMembersTitle instance = new NewMembersTitle(IxveTorCoachViewState.Type.NEW.ordinal());

  /**
   * Equality checks only the class, so any NewMembersTitle equals the shared instance whatever its
   * type, matching the fixed hash code.
   */
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else {
      return other instanceof NewMembersTitle;
    }
  }

  public final int hashCode() {
    return 949750949;
  }

  public final String toString() {
    return "NewMembersTitle";
  }

  public NewMembersTitle(final int type) {
    super(type);
  }
}
