/*
 * Immutable snapshot: a Dream, progress text, estimated remaining seconds, isV6 flag.
 */
package app.vision

import com.galveren.app.core.data.model.Dream

data class Generating(
    val dream: Dream,
    val progress: String,
    val estimatedRemainingSeconds: Int,
    val isV6: Boolean
)
