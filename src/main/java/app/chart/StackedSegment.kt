/*
 * One stacked-bar segment, whose share is its value over the summed values.
 */
package app.chart

data class StackedSegment(val label: String, val emoji: String, val value: Float, val color: Int)
