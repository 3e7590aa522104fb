// Bridge: minified name of material3's AndroidMenu_androidKt (DropdownMenuItem, lowered).
package X

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import bridges.Lowered

object l_2 {
    private val ITEM = Lowered.method(Class.forName("androidx.compose.material3.AndroidMenu_androidKt"), "DropdownMenuItem", Function2::class.java,
        Function0::class.java, Modifier::class.java, Function2::class.java, Function2::class.java,
        Boolean::class.javaPrimitiveType!!, MenuItemColors::class.java, PaddingValues::class.java,
        MutableInteractionSource::class.java, Composer::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)

    /**
     * DropdownMenuItem(text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors, contentPadding,
     * interactionSource) with the caller's $changed; the minified form has no $default int, so every argument
     * after onClick takes its default (mask 0x1FC).
     */
    @JvmStatic
    fun b(text: Any?, onClick: () -> Unit, modifier: Modifier?, leadingIcon: Any?, trailingIcon: Any?, enabled: Boolean,
        colors: MenuItemColors?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?,
        composer: Composer, changed: Int) {
        Lowered.call(ITEM, text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors, contentPadding,
            interactionSource, composer, changed, 0x1FC)
    }
}
