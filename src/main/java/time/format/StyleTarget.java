/*
 * Span target that can also be given a Style.
 */
package time.format;

import fields.Style;

public interface StyleTarget extends SpanTarget {
    void setStyle(Style style);
}
