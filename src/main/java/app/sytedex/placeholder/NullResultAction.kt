package app.sytedex.placeholder

/**
 * Shared no-argument function that always returns null.
 */
object NullResultAction : () -> Object? {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    override fun invoke(): Object? = null
}
