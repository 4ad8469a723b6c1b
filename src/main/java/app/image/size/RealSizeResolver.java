package app.image.size;

import kotlin.coroutines.d_2;

public final class RealSizeResolver
implements SizeResolver {

  /**
   * Always returns Size.ORIGINAL directly and never uses the continuation.
   */
  @Override
  public final Object size(d_2 continuation) {
    return Size.ORIGINAL;
  }

  @Override
  public final boolean equals(Object object) {
    if (this != object) {
      if (object instanceof RealSizeResolver) {
        Size size = Size.ORIGINAL;
        if (size.equals(size)) return true;
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // All instances hash alike, matching equals on the class alone.
    return Size.ORIGINAL.hashCode();
  }

  @Override
  public final String toString() {
    return "RealSizeResolver(size=" + Size.ORIGINAL + ")";
  }
}
