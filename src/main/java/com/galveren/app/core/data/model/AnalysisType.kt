/*
 * Names each analysis kind with a string resource label; only GENERAL and GENERAL_SHORT set
 * isFree, and the others default to false.
 */
package com.galveren.app.core.data.model

import com.galveren.app.R

enum class AnalysisType(val labelRes: Int, val isFree: Boolean = false) {
    GENERAL(R.string.analysis_type_general, isFree = true),
    /**
     * Shares GENERAL's label, so both show the same text.
     */
    GENERAL_SHORT(R.string.analysis_type_general, isFree = true),
    FREUD(R.string.analysis_type_freud),
    JUNG(R.string.analysis_type_jung),
    SPIRITUAL(R.string.analysis_type_spiritual),
    BMA(R.string.analysis_type_bma),
    VISION(R.string.analysis_type_vision),
}
