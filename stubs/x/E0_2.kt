// Bridge: minified name of Compose foundation's ScrollState.
package x

typealias E0_2 = androidx.compose.foundation.ScrollState
