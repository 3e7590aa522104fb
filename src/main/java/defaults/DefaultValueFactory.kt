/*
 * Supplies a default GalverenColors value chosen by kind.
 */
package defaults

import ui.theme.GalverenColorSchemes
import ui.theme.GalverenColors

/**
 * R8-merged default-value lambda of the theme's composition locals; [kind] picks the body. Kind 3
 * is LocalGalverenColors' default: the dark scheme, the only one the app has.
 */
class DefaultValueFactory(private val kind: Int) : () -> GalverenColors {
    /**
     * Only kind 3 yields a value; any other kind throws IllegalArgumentException when invoked, not
     * when the factory is constructed.
     */
    override fun invoke(): GalverenColors = when (kind) {
        3 -> GalverenColorSchemes.darkColors()
        else -> throw IllegalArgumentException("No default value of kind $kind")
    }
}
