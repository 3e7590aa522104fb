/*
 * Holds lazily built day and month codecs from PaywallUiState factories, an all-null
 * ScheduleUiState, and requireField. requireField throws MissingFieldException naming the field in
 * str whenever obj is null, and returns silently otherwise.
 */
package time.format;

import app.delegates.MissingFieldException;
import app.subscription.UiError;
import app.util.misc.CanvasMeasure;
import codec.Codec;

public abstract class DateCodecs {
    public static final Codec dayCodec;
    public static final Codec monthCodec;
    public static final ScheduleUiState emptyDate;

    static {
        dayCodec = UiError.lazy(PaywallUiState.dayCodecFactory);
        monthCodec = UiError.lazy(PaywallUiState.monthCodecFactory);
        emptyDate = new ScheduleUiState(null, null, null, null);
    }

    public static final void requireField(Object obj, String str) {
        if (obj == null) {
            throw new MissingFieldException(CanvasMeasure.concat("Can not create a ", str, " from the given input: the field ", str, " is missing"));
        }
    }
}
