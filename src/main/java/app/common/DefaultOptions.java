/*
 * Shared options value for a Play services API interface whose equals and hashCode read no
 * instance state.
 */
package app.common;

import app.parcel2.Preconditions2;

import java.util.Arrays;

public final class DefaultOptions
implements com.google.android.gms.common.api.b_2 {
  public static final DefaultOptions DEFAULT = new DefaultOptions();

  @Override
  public final boolean equals(Object object) {
    if (object == this) return true;
    if (!(object instanceof DefaultOptions)) {
      return false;
    }
    // Once the type check passes, the result rests only on what Preconditions2.equal returns for
    // two nulls.
    if (!Preconditions2.equal(null, null)) return false;
    if (!Preconditions2.equal(null, null)) return false;
    if (!Preconditions2.equal(null, null)) return false;
    if (!Preconditions2.equal(null, null)) return false;
    if (Preconditions2.equal(null, null)) return true;
    return false;
  }

  @Override
  public final int hashCode() {
    // The array holds nine fixed entries, so every instance hashes the same.
    Object[] objectArray = new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null};
    return Arrays.hashCode(objectArray);
  }
}
