/*
 * Base type for turning a float value into its display string.
 */
package app.chart;

public abstract class ValueFormatter {
  public abstract String format(float value);
}
