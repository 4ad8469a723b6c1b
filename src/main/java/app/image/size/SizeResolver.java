package app.image.size;

import kotlin.coroutines.d_2;

public interface SizeResolver {
  /**
   * Shared resolver that always yields Size.ORIGINAL.
   */
  public static final RealSizeResolver DEFAULT = new RealSizeResolver();

  public Object size(d_2 continuation);
}
