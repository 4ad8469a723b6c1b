/*
 * An immutable ResourceDetailEvent carrying one key string and one value string.
 */
package app.activity;

public final class LabeledValue
extends ResourceDetailEvent {
  public final String key;
  public final String value;

  public LabeledValue(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
