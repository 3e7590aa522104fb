// Bridge: made-up name of Compose ui.graphics's AndroidPathMeasure (the bundled vector code's PathMeasure factory).
package app.compose.graphics

typealias PathMeasureWrapper = androidx.compose.ui.graphics.AndroidPathMeasure
