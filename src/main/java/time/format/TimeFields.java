/*
 * Defines hour, minute and second field descriptors as Bounds, with hour limited to 0–18 and
 * minute and second to 0–59. All three share one TimeSerializers instance and read their values
 * through FieldAccessor wrappers of property singletons.
 */
package time.format;

import fields.Bounds;
import fields.FieldAccessor;

public abstract class TimeFields {
    public static final Bounds hourField;
    public static final Bounds minuteField;
    public static final Bounds secondField;

    static {
        TimeSerializers timeSerializers = new TimeSerializers();
        FieldAccessor hoursAccessor = new FieldAccessor(HoursProperty.INSTANCE);
        hourField = new Bounds(hoursAccessor, 0, 18, 0, timeSerializers, 8);
        FieldAccessor minutesAccessor = new FieldAccessor(MinutesProperty.INSTANCE);
        minuteField = new Bounds(minutesAccessor, 0, 59, 0, timeSerializers, 8);
        FieldAccessor secondsAccessor = new FieldAccessor(SecondsProperty.INSTANCE);
        secondField = new Bounds(secondsAccessor, 0, 59, 0, timeSerializers, 8);
    }
}
