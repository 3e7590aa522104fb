// Bridge: made-up readable names of Compose ui's Alignment companion values, as AnalysisResultViews reads them.
package ui

import androidx.compose.ui.Alignment

val Alignments.start: Alignment.Horizontal get() = Alignment.Start
val Alignments.top: Alignment.Vertical get() = Alignment.Top
val Alignments.topStart: Alignment get() = Alignment.TopStart
val Alignments.bottomCenter: Alignment get() = Alignment.BottomCenter
