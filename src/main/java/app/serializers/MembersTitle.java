/*
 * Abstract base that keeps an immutable int type supplied by each subclass constructor.
 */
package app.serializers;

public abstract class MembersTitle {

  public final int type;

  public MembersTitle(final int type) {
    this.type = type;
  }
}
