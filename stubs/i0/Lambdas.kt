// Bridge: minified names of Compose runtime's composable lambdas (ComposableLambdaImpl, rememberComposableLambda).
package i0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

typealias b_2 = ComposableLambda

/** ComposableLambdaImpl(key, tracked, block); the decompiled order is (tracked, key, block). */
fun b_2(tracked: Boolean, key: Int, block: Any): ComposableLambda = composableLambdaInstance(key, tracked, block)
