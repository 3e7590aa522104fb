/*
 * Label target that can be reset and given left pad, right pad and fill fields.
 */
package time.format;

public interface PadTarget extends LabelTarget {
    void reset();

    void setLeftPad(FormatField field);

    void setRightPad(FormatField field);

    void setFill(FormatField field);
}
