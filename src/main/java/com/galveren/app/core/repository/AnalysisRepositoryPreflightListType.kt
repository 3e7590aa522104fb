package com.galveren.app.core.repository

import com.galveren.app.core.network.dto.LinguisticMarkerDto
import com.google.gson.reflect.TypeToken

/**
 * Gson type for a list of linguistic markers.
 */
class AnalysisRepositoryPreflightListType : TypeToken<List<LinguisticMarkerDto>>()
