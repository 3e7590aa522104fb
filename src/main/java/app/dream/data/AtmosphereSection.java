/*
 * Captures an atmosphere, a level, an animation flag and a changed-flags value, and on each invoke
 * re-calls AnalysisSectionsKt.showAtmosphereLevel with those same values and the given composer.
 */
package app.dream.data;

import com.galveren.app.core.data.model.DreamAtmosphere;

public final class AtmosphereSection implements kotlin.jvm.functions.Function2 {
    public final DreamAtmosphere atmosphere;
    public final int level;
    public final boolean animated;
    public final int changedFlags;

    public AtmosphereSection(DreamAtmosphere dreamAtmosphere, int level, boolean animated, int changedFlags) {
        this.atmosphere = dreamAtmosphere;
        this.level = level;
        this.animated = animated;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The captured changedFlags, not the incoming changed argument, drive this call: bit 1 is
        // set and the result passes through a0.c_2.w. The changed argument must be an Integer or
        // the cast throws.
        AnalysisSectionsKt.showAtmosphereLevel(this.atmosphere, this.level, this.animated, (androidx.compose.runtime.Composer) composer, a0.c_2.w(this.changedFlags | 1));
        return na.B_2.a;
    }
}
