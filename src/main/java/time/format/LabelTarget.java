/*
 * Base target for the format interfaces, accepting a string label.
 */
package time.format;

public interface LabelTarget {
    void setLabel(String str);
}
