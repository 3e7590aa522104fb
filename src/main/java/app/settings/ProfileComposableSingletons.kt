package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.galveren.app.R

/** The labels of the profile body's two buttons (logout, account deletion), as lowered button content. */
@Suppress("UNCHECKED_CAST")
object ProfileComposableSingletons {
    private val logout: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_logout)) }
    private val deleteAccount: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.settings_delete_account)) }

    @JvmField val firstButtonContent = logout as Function3<RowScope, Composer, Int, Unit>
    @JvmField val secondButtonContent = deleteAccount as Function3<RowScope, Composer, Int, Unit>
}
