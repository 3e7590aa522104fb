// Bridge: made-up names of navigation-compose's ComposeNavigator and its Destination, as the bundled TransitionResolver names them.
package app.navigation.compose

typealias ComposeNavigator = androidx.navigation.compose.ComposeNavigator
typealias ComposeDestination = androidx.navigation.compose.ComposeNavigator.Destination
