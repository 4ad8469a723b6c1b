/*
 * Integer pixel size that compares and hashes by px alone.
 */
package app.image.size;

import text.StringFormatter;

public final class PixelSize
implements Dimension {
  public final int px;

  public PixelSize(int px) {
    this.px = px;
  }

  @Override
  public final boolean equals(Object object) {
    // Instances of other Dimension types never equal a PixelSize, even when they hold the same
    // pixel count.
    if (object instanceof PixelSize) {
      int n = ((PixelSize)object).px;
      if (this.px == n) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(this.px);
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder("Pixels(px=");
    // StringFormatter.appendInt completes the text from px and the closing parenthesis.
    return StringFormatter.appendInt(stringBuilder, ")", this.px);
  }
}
