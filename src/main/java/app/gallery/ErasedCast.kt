package app.gallery

/**
 * An erased cast for handing a ComposableLambda on as a composable slot: a Kotlin cast to a function
 * type checks the arity by the first FunctionN the object implements, and ComposableLambda
 * implements Function2 first (as J4.e_2 in stubs/ notes).
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> erased(value: Any): T = value as T
