/*
 * Holds one bar row: its value is the fill fraction of the track.
 */
package app.chart

data class BarItem(val label: String, val value: Float, val count: Int, val color: Int)
