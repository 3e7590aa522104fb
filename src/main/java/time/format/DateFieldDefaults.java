/*
 * Defines the date field descriptors, each reading its value through a FieldAccessor. Year is a
 * SignedField, while month, day and weekday are Bounds limited to 1–12, 1–31 and 1–7 respectively.
 * The year field is given no range here.
 */
package time.format;

import fields.Bounds;
import fields.FieldAccessor;
import fields.SignedField;

public abstract class DateFieldDefaults {
    public static final SignedField yearField;
    public static final Bounds monthField;
    public static final Bounds dayField;
    public static final Bounds weekdayField;

    static {
        FieldAccessor yearAccessor = new FieldAccessor(DreamDao.INSTANCE);
        yearField = new SignedField(yearAccessor, null, 14);
        FieldAccessor monthAccessor = new FieldAccessor(AnalysisDao.INSTANCE);
        monthField = new Bounds(monthAccessor, 1, 12, null, null, 56);
        FieldAccessor dayAccessor = new FieldAccessor(QueryFactory.INSTANCE);
        dayField = new Bounds(dayAccessor, 1, 31, null, null, 56);
        FieldAccessor weekdayAccessor = new FieldAccessor(ComposeDestination.INSTANCE);
        weekdayField = new Bounds(weekdayAccessor, 1, 7, null, null, 56);
    }
}
