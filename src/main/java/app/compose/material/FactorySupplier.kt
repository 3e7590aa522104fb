/*
 * Builds the reminder view model from NotificationPrefs taken from the global Koin container, so
 * Koin must be started before invoke runs.
 */
package app.compose.material

import app.notifications.inbox.QuietHoursViewModel as ReminderViewModel
import com.galveren.app.core.util.NotificationPrefs
import kotlin.jvm.internal.Lambda
import org.koin.core.context.GlobalContext

object FactorySupplier : Lambda<ReminderViewModel>(0), Function0<ReminderViewModel> {

    override fun invoke(): ReminderViewModel = ReminderViewModel(GlobalContext.get().get<NotificationPrefs>())
}
