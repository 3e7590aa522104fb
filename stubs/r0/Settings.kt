// Bridge: minified name of Compose ui's FocusRequester.
package r0

typealias r_2 = androidx.compose.ui.focus.FocusRequester
