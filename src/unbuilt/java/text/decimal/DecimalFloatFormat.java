/*
 * Formats floats with grouping separators and a fixed number of decimal places. For 2 places the
 * pattern is "###,###,###,##0.00", so 1234.5 becomes "1,234.50" in an English locale. A count of 0
 * or less yields no decimal point.
 */
package text.decimal;

import java.text.DecimalFormat;

public final class DecimalFloatFormat extends FloatFormatter {
    public int decimalPlaces;
    public DecimalFormat format;

    /*
     * Public
     */

    public DecimalFloatFormat(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;

        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                buffer.append(".");
            }
            buffer.append("0");
        }

        format = new DecimalFormat("###,###,###,##0" + buffer.toString());
    }

    /*
     * Implementation
     */

    @Override
    public final String formatValue(float v) {
        return format.format(v);
    }
}
