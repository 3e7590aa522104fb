/*
 * A one-property contract: implementers supply statusBar and nothing else.
 */
package app.core

import androidx.compose.ui.graphics.Color

/** Colours a screen hands to the system-bar effects; [statusBar] is what StatusBarColorEffect paints. */
interface DesignTokens {
    val statusBar: Color
}
