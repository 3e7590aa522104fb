package com.galveren.app.core.repository

import com.galveren.app.core.network.dto.NullHypothesisDto
import com.google.gson.reflect.TypeToken

/**
 * Gson type for a list of null hypotheses.
 */
class AnalysisRepositoryPreflightHypoType : TypeToken<List<NullHypothesisDto>>()
