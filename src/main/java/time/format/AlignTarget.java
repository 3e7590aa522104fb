/*
 * Label target that also takes width, precision and alignment format fields.
 */
package time.format;

public interface AlignTarget extends LabelTarget {
    void setWidth(FormatField field);

    void setPrecision(FormatField field);

    void setAlign(FormatField field);
}
