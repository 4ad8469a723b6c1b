/*
 * Shared action object set on a ContactPreferenceViewModel's action events. Any two instances
 * compare equal and share one constant hash, and it prints as ShowPreferenceSaveSuccessMessage.
 */
package app.contact;

public final class PreferenceSaveSuccess
extends PreferenceAction {
  public static final PreferenceSaveSuccess INSTANCE = new PreferenceSaveSuccess();

  @Override
  public final boolean equals(Object object) {
    if (this != object) {
      if (!(object instanceof PreferenceSaveSuccess)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return -601824180;
  }

  @Override
  public final String toString() {
    return "ShowPreferenceSaveSuccessMessage";
  }
}
