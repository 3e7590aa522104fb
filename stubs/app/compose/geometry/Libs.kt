// Bridge: made-up name of Compose ui.geometry's MutableRect (the bundled Matrix copy Mat4 maps it in place).
package app.compose.geometry

typealias Rect = androidx.compose.ui.geometry.MutableRect
