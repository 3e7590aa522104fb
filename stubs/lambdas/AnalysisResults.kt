// Bridge: made-up readable name of Compose runtime's ComposableLambda (a composable content block).
package lambdas

typealias ComposableBlock = androidx.compose.runtime.internal.ComposableLambda
