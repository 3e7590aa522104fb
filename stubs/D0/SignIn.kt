// Bridge: R8 outline of inlined Compose code (D0.a_2.m): a Spacer of the given height, then stringResource(id).
package D0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun a_2.m(modifier: Modifier, height: Float, composer: Composer, id: Int, composer2: Composer): String {
    D.c_2.d(composer, androidx.compose.foundation.layout.c_2.f(modifier, height))
    return d_2.b0(composer2, id)
}
