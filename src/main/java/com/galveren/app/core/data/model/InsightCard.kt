/*
 * Holds one card's icon, title and body resource ids, its body format arguments and its accent
 * color, with equality overridden so the argument array compares by content.
 */
package com.galveren.app.core.data.model

import java.util.Arrays

data class InsightCard(
    val icon: String,
    val titleRes: Int,
    val bodyRes: Int,
    val bodyArgs: Array<Any> = emptyArray(),
    val accentColor: Long
) {
    // bodyArgs is compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsightCard) return false
        // Arrays.equals compares elements pairwise, so cards with separately built but equal
        // bodyArgs arrays count as equal, where the data-class default would compare array
        // references.
        return icon == other.icon && titleRes == other.titleRes && bodyRes == other.bodyRes &&
            accentColor == other.accentColor && Arrays.equals(bodyArgs, other.bodyArgs)
    }

    // bodyArgs is left out of the hash
    override fun hashCode(): Int = Arrays.hashCode(arrayOf(icon, titleRes, bodyRes, accentColor))
}
