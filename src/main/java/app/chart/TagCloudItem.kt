/*
 * Pairs a tag's text with a numeric weight.
 */
package app.chart

data class TagCloudItem(val text: String, val weight: Float)
