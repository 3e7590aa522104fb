/*
 * Nullable get/set access to era, century and year of era, plus a nullable lenient flag.
 */
package time.format;

public interface EraAccessor {
    void setCentury(Integer num);

    void setYearOfEra(Integer num);

    Integer getCentury();

    Integer getYearOfEra();

    Integer getEra();

    Boolean isLenient();

    void setLenient(Boolean bool);

    void setEra(Integer num);
}
