/*
 * Wraps SignProperty.INSTANCE in a FieldAccessor, created anew for each instance.
 */
package time.format;

import fields.FieldAccessor;

public final class TimeSerializers {
    public final FieldAccessor serializer;

    public TimeSerializers() {
        this.serializer = new FieldAccessor(SignProperty.INSTANCE);
    }
}
