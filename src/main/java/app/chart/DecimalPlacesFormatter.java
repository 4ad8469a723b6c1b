/*
 * Formats floats with a grouped DecimalFormat whose number of fraction digits comes from the
 * constructor or from a later setDecimalPlaces call.
 */
package app.chart;

import java.text.DecimalFormat;

public final class DecimalPlacesFormatter
extends ValueFormatter {
  public DecimalFormat formatter;

  public DecimalPlacesFormatter(int decimals) {
    this.setDecimalPlaces(decimals);
  }

  @Override
  public final String format(float value) {
    return this.formatter.format(value);
  }

  public final void setDecimalPlaces(int decimals) {
    StringBuffer stringBuffer = new StringBuffer();
    int i = 0;
    // Builds the pattern suffix: 2 gives ".00" and the pattern "###,###,###,##0.00", while 0 or a
    // negative count adds no point, so values print as whole numbers.
    while (i < decimals) {
      if (i == 0) {
        stringBuffer.append(".");
      }
      stringBuffer.append("0");
      ++i;
    }
    this.formatter = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
  }
}
