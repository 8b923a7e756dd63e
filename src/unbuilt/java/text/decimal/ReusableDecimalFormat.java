/*
 * Formats floats with grouping separators and a number of decimal places that can be changed after
 * construction. Each call to setDecimalPlaces rebuilds the DecimalFormat.
 */
package text.decimal;

import java.text.DecimalFormat;

public final class ReusableDecimalFormat extends FloatFormatter {
    public DecimalFormat format;

    /*
     * Public
     */

    public ReusableDecimalFormat(int decimalPlaces) {
        setDecimalPlaces(decimalPlaces);
    }

    /**
     * With 3 places the loop builds ".000", giving "###,###,###,##0.000"; a count of 0 or less
     * leaves the integer-only pattern.
     */
    public final void setDecimalPlaces(int decimalPlaces) {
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
