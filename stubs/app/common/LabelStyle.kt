// Bridge: made-up name of Compose's TextStyle (the style a coloured label is drawn in).
package app.common

typealias LabelStyle = androidx.compose.ui.text.TextStyle
