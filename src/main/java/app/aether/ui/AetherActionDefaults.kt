/*
 * Holds fixed defaults that the Aether actions read. Both slider step counts are 0, and the filter
 * list is every AetherCategory entry.
 */
package app.aether.ui

import com.galveren.app.feature.aether.AetherCategory

/** Step count of the brightness slider that ScaleBrightnessAction resets (0: continuous). */
object BrightnessDefaults {
    @JvmField val stepCount: Int = 0
}

/** Step count of the volume slider that ScaleVolumeAction resets (0: continuous). */
object VolumeDefaults {
    @JvmField val stepCount: Int = 0
}

/** The emotion categories the Aether filters offer (ScaleDimAction reads them). */
object WellnessFilter {
    /**
     * The entries list holds all categories in declaration order, so adding a category to the enum
     * adds it to the filters without touching this list.
     */
    @JvmField val emotionFilters: List<AetherCategory> = AetherCategory.entries
}
