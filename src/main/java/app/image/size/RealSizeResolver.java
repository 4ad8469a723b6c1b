/*
 * Size resolver that answers at once with Size ORIGINAL. Since it holds no state, any two
 * instances are equal and share ORIGINAL's hash code.
 */
package app.image.size;

import kotlin.coroutines.Continuation;

public final class RealSizeResolver
implements SizeResolver {

  @Override
  public final Object size(Continuation continuation) {
    // Returns the size directly rather than suspending, so callers get ORIGINAL without waiting.
    return Size.Companion.getORIGINAL();
  }

  @Override
  public final boolean equals(Object object) {
    if (this != object) {
      if (object instanceof RealSizeResolver) {
        Size size = Size.Companion.getORIGINAL();
        if (size.equals(size)) return true;
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return Size.Companion.getORIGINAL().hashCode();
  }

  @Override
  public final String toString() {
    return "RealSizeResolver(size=" + Size.Companion.getORIGINAL() + ")";
  }
}
