/*
 * Function object that forwards each clicked category to the view model's selectCategory, whatever
 * its kind value.
 */
package com.galveren.app.feature.aether

internal class CategoryClickHandler(private val screen: AetherViewModel, private val kind: Int) : (AetherCategory) -> Unit {
    override fun invoke(category: AetherCategory) {
        when (kind) {
            0 -> screen.selectCategory(category)
            else -> screen.selectCategory(category)
        }
    }
}
