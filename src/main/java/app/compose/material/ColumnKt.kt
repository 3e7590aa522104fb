/*
 * Returns a policy that pairs an arrangement with a horizontal alignment. It reuses the top-level
 * default for the Top and Start pair.
 */
package app.compose.material

import androidx.compose.runtime.Composable
import m0.Alignment
import m0.HorizontalAlignment

val defaultStyle =
    ColumnPolicy(
        Arrangement.Top,
        Alignment.Start
    )

@Composable
fun remember(analysisDao: AnalysisDao, horizontalAlignment: HorizontalAlignment): ColumnPolicy {
    return if (analysisDao == Arrangement.Top && horizontalAlignment == Alignment.Start) {
        defaultStyle
    } else {
        // Any other pair is remembered in composition and recreated only when one of the two keys
        // changes.
        androidx.compose.runtime.remember(analysisDao, horizontalAlignment) {
            ColumnPolicy(analysisDao, horizontalAlignment)
        }
    }
}
