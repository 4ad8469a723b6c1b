/*
 * Formats floats with its DecimalFormat field, which must be assigned before format runs.
 */
package app.chart;

import java.text.DecimalFormat;

public final class DecimalFormatValueFormatter
extends ValueFormatter {
  public DecimalFormat formatter;
  public int decimalPlaces;

  @Override
  public final String format(float value) {
    return this.formatter.format(value);
  }
}
