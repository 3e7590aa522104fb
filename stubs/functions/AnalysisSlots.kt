// Bridge: made-up readable name of kotlin.jvm.functions.Function3 as the lowered slot lambdas implement it.
package functions

typealias TriFunction = Function3<Any?, Any?, Any?, Any?>
