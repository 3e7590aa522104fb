/*
 * Nullable get/set access to millis, nanos, offset and fraction values.
 */
package time.format;

public interface TimeComponents {
    void setMillis(Integer num);

    Integer getMillis();

    void setNanos(Integer num);

    Integer getNanos();

    void setOffset(Integer num);

    Integer getOffset();

    Integer getFraction();

    void setFraction(Integer num);
}
