/*
 * Lists four phases, each pairing a string resource label with an emoji and a color stored as a
 * Long.
 */
package com.galveren.app.core.data.model

import com.galveren.app.R

enum class AlchemicalPhase(val labelRes: Int, val emoji: String, val color: Long) {
    NIGREDO(R.string.alchemical_phase_nigredo, "🖤", 0xFF1A1A2E),
    ALBEDO(R.string.alchemical_phase_albedo, "🤍", 0xFFF5F5F5),
    CITRINITAS(R.string.alchemical_phase_citrinitas, "💛", 0xFFFFD700),
    RUBEDO(R.string.alchemical_phase_rubedo, "❤️", 0xFFDC143C)
}
