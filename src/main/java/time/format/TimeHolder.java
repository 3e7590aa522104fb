/*
 * Holds a nullable year, month, day and hour as Integers, along with a DateValue and a ZoneInfo,
 * each with a getter and setter.
 */
package time.format;

import date.DateValue;

public interface TimeHolder {
    ZoneInfo getZone();

    void setYear(Integer num);

    void setZone(ZoneInfo zoneInfo);

    Integer getYear();

    void setMonth(Integer num);

    DateValue getDate();

    Integer getMonth();

    void setDate(DateValue dateValue);

    void setDay(Integer num);

    Integer getDay();

    Integer getHour();

    void setHour(Integer num);
}
