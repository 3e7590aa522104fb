/*
 * Value record holding one AnalysisType with its count and its percentage as a Float.
 */
package com.galveren.app.core.data.model

data class MethodResonance(
    val type: AnalysisType,
    val count: Int,
    val percentage: Float
)
