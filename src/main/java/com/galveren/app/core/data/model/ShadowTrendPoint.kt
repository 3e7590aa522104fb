/*
 * One trend entry: a rate keyed by a week label string.
 */
package com.galveren.app.core.data.model

data class ShadowTrendPoint(val weekLabel: String, val rate: Float)
