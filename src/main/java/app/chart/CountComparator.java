/*
 * Orders chart statistic records for sorting, with the record type and direction chosen by kind.
 * Kind 0 sorts EchoSegment values by position ascending. Kinds 1 to 6 and any other value sort
 * their record type by count descending.
 */
package app.chart;

import com.galveren.app.core.data.model.AtmosphereStats;
import com.galveren.app.core.data.model.CategoryStats;
import com.galveren.app.core.data.model.EchoSegment;
import com.galveren.app.core.data.model.MethodResonance;
import com.galveren.app.core.data.model.MoodDistribution;
import com.galveren.app.core.data.model.PhaseDistribution;
import com.galveren.app.core.data.model.TagStats;

import comparisons.CompareUtils;

import java.util.Comparator;

public final class CountComparator implements Comparator {
    /**
     * Selects the record type: 0 EchoSegment, 1 and any value outside 0 to 6 CategoryStats, 2
     * MethodResonance, 3 PhaseDistribution, 4 TagStats, 5 AtmosphereStats, 6 MoodDistribution.
     */
    public final int kind;

    public CountComparator(final int kind) {
        this.kind = kind;
    }

    /**
     * Both arguments must match the record type for the kind, or the cast throws
     * ClassCastException.
     */
    @Override
    public final int compare(final Object o, final Object o2) {
        // Echo segments ascending by position; all other kinds descending by count
        switch (this.kind) {
            default: {
                // The arguments are swapped to sort descending: for counts 5 and 3 this compares 3
                // with 5, gets a negative result and puts the 5 first.
                return CompareUtils.compare(((CategoryStats)o2).getCount(), ((CategoryStats)o).getCount());
            }
            case 6: {
                return CompareUtils.compare(((MoodDistribution)o2).getCount(), ((MoodDistribution)o).getCount());
            }
            case 5: {
                return CompareUtils.compare(((AtmosphereStats)o2).getCount(), ((AtmosphereStats)o).getCount());
            }
            case 4: {
                return CompareUtils.compare(((TagStats)o2).getCount(), ((TagStats)o).getCount());
            }
            case 3: {
                return CompareUtils.compare(((PhaseDistribution)o2).getCount(), ((PhaseDistribution)o).getCount());
            }
            case 2: {
                return CompareUtils.compare(((MethodResonance)o2).getCount(), ((MethodResonance)o).getCount());
            }
            case 1: {
                return CompareUtils.compare(((CategoryStats)o2).getCount(), ((CategoryStats)o).getCount());
            }
            case 0: {
                // The arguments are not swapped here, so lower positions come first.
                return CompareUtils.compare(((EchoSegment)o).getPosition(), ((EchoSegment)o2).getPosition());
            }
        }
    }
}
