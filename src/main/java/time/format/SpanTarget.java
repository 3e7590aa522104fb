/*
 * Label target that takes start, end and length format fields.
 */
package time.format;

public interface SpanTarget extends LabelTarget {
    void setStart(FormatField field);

    void setEnd(FormatField field);

    void setLength(FormatField field);
}
