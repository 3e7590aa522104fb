/*
 * One DreamMood with its count and percentage, compared by value as a data class.
 */
package com.galveren.app.core.data.model

data class MoodDistribution(val mood: DreamMood, val count: Int, val percentage: Float)
