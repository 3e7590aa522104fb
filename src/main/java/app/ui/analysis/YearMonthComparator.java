package app.ui.analysis;

import java.time.YearMonth;
import java.util.Comparator;

public final class YearMonthComparator implements Comparator {
    // newest month first
    @Override
    public final int compare(final Object yearMonth, final Object yearMonth2) {
        // The second argument goes first, so whatever order ob.f_2.C yields is reversed.
        return ob.f_2.C((YearMonth) yearMonth2, (YearMonth) yearMonth);
    }
}
