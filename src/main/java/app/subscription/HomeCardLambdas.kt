/*
 * Holds a single column-scoped composable lambda that draws HomeSections.giftCard with a null
 * argument.
 */
package app.subscription

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Card bodies of the feedback offer's sections: the gift card (section 2) holds the gift text of section 1. */
object HomeCardLambdas {
    val cardContent: @Composable ColumnScope.() -> Unit = { HomeSections.giftCard(null) }
}
