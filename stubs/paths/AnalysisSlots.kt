// Bridge: made-up readable name of Compose ui's PathBuilder (the decompiled constructor takes two unused default ints).
package paths

import androidx.compose.ui.graphics.vector.PathBuilder

typealias PathCommands = PathBuilder

@Suppress("UNUSED_PARAMETER")
fun PathCommands(capacity: Int, mask: Byte): PathBuilder = PathBuilder()
