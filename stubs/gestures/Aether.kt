// Bridge: made-up name of Compose foundation's detectTapGestures (the tap callback only).
package gestures

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

object GestureDetection {
    @JvmStatic
    suspend fun detect(scope: PointerInputScope, onTap: (Offset) -> Unit) = scope.detectTapGestures(onTap = onTap)
}
