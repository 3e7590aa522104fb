/*
 * Holds one deferred vision step for a dream and runs it when invoked.
 */
package app.vision

/**
 * A vision step of one dream kept to be run again later (the view model's pendingCapture, run when
 * the paywall closes). Kind 1, the only kind the view model makes, starts the image generation.
 */
class VisionDreamCallback(
    private val owner: DreamViewModel,
    private val dreamId: String,
    private val kind: Int,
) : () -> Unit {
    /**
     * Any kind other than 1 does nothing when invoked.
     */
    override fun invoke() {
        if (kind == 1) owner.startVisionGeneration(dreamId)
    }
}
