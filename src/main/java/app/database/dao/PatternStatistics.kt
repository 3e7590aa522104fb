/*
 * Holds one aggregate row per pattern type for getPatternStatistics.
 */
package app.database.dao

public data class PatternStatistics(
  public val patternType: String,
  public val count: Int,
  public val avgConfidence: Float,
)
