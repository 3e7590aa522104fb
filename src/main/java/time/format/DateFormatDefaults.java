/*
 * Holds lazily built day, month and year formatters from PaywallUiState factories, plus a
 * FormatFieldsState with all four fields null for an empty date.
 */
package time.format;

import app.subscription.UiError;
import codec.Codec;

public abstract class DateFormatDefaults {
    public static final Codec dayFormatter;
    public static final Codec monthFormatter;
    public static final Codec yearFormatter;
    public static final FormatFieldsState emptyDateFields;

    static {
        dayFormatter = UiError.lazy(PaywallUiState.dayFormatterFactory);
        monthFormatter = UiError.lazy(PaywallUiState.monthFormatterFactory);
        yearFormatter = UiError.lazy(PaywallUiState.yearFormatterFactory);
        emptyDateFields = new FormatFieldsState(null, null, null, null);
    }
}
