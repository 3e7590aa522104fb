package app.compose.material

import kotlin.jvm.internal.Lambda

/**
 * Supplies a new view model on every call.
 */
object FactorySupplier : Lambda<ReminderViewModel>(0), Function0<ReminderViewModel> {

    override fun invoke(): ReminderViewModel = ReminderViewModel()
}
