// Bridge: minified name of Compose animation's AnimatedContentScope (the scope of a NavHost route's content).
package v

typealias g_2 = androidx.compose.animation.AnimatedContentScope
