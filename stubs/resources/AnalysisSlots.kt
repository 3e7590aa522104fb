// Bridge: made-up readable name of Compose ui.res' stringResource (decompiled order: composer, id).
package resources

import androidx.compose.runtime.Composer

object ResourceHelpers {
    @JvmStatic fun stringResource(composer: Composer, id: Int): String = D0.d_2.b0(composer, id)
}
