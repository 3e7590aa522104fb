/*
 * Padding target that can also be given a Formatter.
 */
package time.format;

import fields.Formatter;

public interface FormatterTarget extends PadTarget {
    void setFormatter(Formatter formatter);
}
