/*
 * A fixed set of seven moods, each pairing an Android string resource id for its label with an
 * emoji.
 */
package com.galveren.app.core.data.model

import com.galveren.app.R

enum class DreamMood(val labelRes: Int, val emoji: String) {
    HAPPY(R.string.mood_happy, "😊"),
    SAD(R.string.mood_sad, "😢"),
    ANXIOUS(R.string.mood_anxious, "😰"),
    PEACEFUL(R.string.mood_peaceful, "😌"),
    EXCITED(R.string.mood_excited, "🤩"),
    CONFUSED(R.string.mood_confused, "😕"),
    NEUTRAL(R.string.mood_neutral, "😐")
}
