/*
 * Wraps one of four composable calls as a two-argument function that can be invoked again later.
 * It picks the call by mode and casts the stored subject and callback back to the types that call
 * expects. The secondary constructors fix mode at 0 or 3, so modes 1 and 2 come only from the
 * primary constructor.
 */
package app.settings

import androidx.compose.ui.Modifier
import app.settings.SubscriptionComponents
import app.forms.OtpScreenState
import app.otp.OtpViews
import app.questionnaire.QuestionnaireViews
import app.settings.ViewModelAction

class RecomposeLambda(
    @JvmField val version: Int,
    @JvmField val subject: Any?,
    @JvmField val callback: Any?,
    @JvmField val flags: Int,
    @JvmField val mode: Int,
) : (Any?, Any?) -> Any? {

    constructor(
        item: HistoryRow,
        version: Int,
        onClick: () -> Unit,
        flags: Int
    ) : this(version, item, onClick, flags, 0)

    constructor(
        modifier: Modifier,
        action: ViewModelAction,
        version: Int,
        flags: Int
    ) : this(version, modifier, action, flags, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only p1 is read, as the composer, and p2 is ignored. Every branch returns Unit.
        val composer = p1 as a0.m_2
        when (mode) {
            0 -> {
                val item = subject as HistoryRow
                // Each branch ORs 1 into a stored value before passing it through a0.c_2.w; for
                // example, flags 6 becomes 7.
                val updatedFlags = a0.c_2.w(flags or 1)
                PurchaseViews.purchaseHistoryRow(item, version, callback as () -> Unit, composer, updatedFlags)
                return Unit
            }
            1 -> {
                val answers = subject as Map<Any?, Any?>
                val answerContext = callback as M0.s_2
                val updatedFlags = a0.c_2.w(flags or 1)
                QuestionnaireViews.answerList(version, answers, answerContext, composer, updatedFlags)
                return Unit
            }
            2 -> {
                val otpState = subject as OtpScreenState
                val updatedFlags = a0.c_2.w(flags or 1)
                OtpViews.otpContent(version, otpState, callback as Modifier, composer, updatedFlags)
                return Unit
            }
            else -> {
                // The roles swap in this branch: version, not flags, is ORed with 1 and passed as
                // the flags argument. The stored flags go through unchanged as the defaults
                // argument.
                val updatedFlags = a0.c_2.w(version or 1)
                val action = callback as ViewModelAction
                val defaults = flags
                SubscriptionComponents.subscriptionSection(subject as Modifier, action, composer, updatedFlags, defaults)
                return Unit
            }
        }
    }
}
