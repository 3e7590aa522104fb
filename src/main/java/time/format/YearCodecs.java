/*
 * Holds a lazily built year codec from a PaywallUiState factory and an empty YearFields.
 */
package time.format;

import app.subscription.UiError;
import codec.Codec;

public abstract class YearCodecs {
    public static final Codec yearCodec;
    public static final YearFields emptyYear;

    static {
        yearCodec = UiError.lazy(PaywallUiState.yearCodecFactory);
        emptyYear = new YearFields();
    }
}
