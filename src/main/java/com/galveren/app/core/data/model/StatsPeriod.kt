/*
 * Period filter options, each with a string resource label and a span in days (7, 30, 90).
 */
package com.galveren.app.core.data.model

import androidx.annotation.StringRes
import com.galveren.app.R

enum class StatsPeriod(@StringRes val labelRes: Int, val days: Int?) {
    WEEK(R.string.stats_filter_week, 7),
    MONTH(R.string.stats_filter_month, 30),
    THREE_MONTHS(R.string.stats_filter_three_months, 90),
    /**
     * days is null here, so code reading days must handle null instead of a number.
     */
    ALL(R.string.stats_filter_all, null)
}
