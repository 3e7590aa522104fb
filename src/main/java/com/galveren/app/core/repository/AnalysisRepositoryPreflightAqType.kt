package com.galveren.app.core.repository

import com.galveren.app.core.network.dto.AssociationQuestionDto
import com.google.gson.reflect.TypeToken

/**
 * Gson type for a list of association questions.
 */
class AnalysisRepositoryPreflightAqType : TypeToken<List<AssociationQuestionDto>>()
