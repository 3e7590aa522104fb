// Bridge: minified name of Compose ui's TestTagKt (Modifier.testTag).
package androidx.compose.ui.platform

import androidx.compose.ui.Modifier

object a_2 {
    /** a(modifier, tag) is modifier.testTag(tag). */
    @JvmStatic fun a(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
