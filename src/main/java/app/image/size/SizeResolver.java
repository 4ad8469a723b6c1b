/*
 * Suspending source of a target Size, where DEFAULT answers with the original size.
 */
package app.image.size;

import kotlin.coroutines.Continuation;

public interface SizeResolver {
  public static final RealSizeResolver DEFAULT = new RealSizeResolver();

  public Object size(Continuation continuation);
}
