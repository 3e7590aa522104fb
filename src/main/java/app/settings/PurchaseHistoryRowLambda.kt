/*
 * Restarts one purchase history row. invoke takes the composer from its first argument, ORs 1 into
 * the stored flags through a0.c_2.w, and calls purchaseHistoryRow again with the captured item,
 * version and click.
 */
package app.settings

/**
 * RecomposeLambda's mode 0 (the app's case of that R8-merged class, whose other modes restart a
 * library's OTP and answer-list composables): restarts a purchase history row by calling it again
 * with the same captured arguments. HistoryRow there is PurchaseRow here.
 */
class PurchaseHistoryRowLambda(
    @JvmField val item: PurchaseRow,
    @JvmField val version: Int,
    @JvmField val onClick: () -> Unit,
    @JvmField val flags: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The second argument is unused, and the first must be the composer or this cast throws.
        val composer = p1 as a0.m_2
        // Bit 1 is forced on before the flags are passed through a0.c_2.w, and the result
        // is given to the restarted call.
        val updatedFlags = a0.c_2.w(flags or 1)
        PurchaseViews.purchaseHistoryRow(item, version, onClick, composer, updatedFlags)
        return Unit
    }
}
