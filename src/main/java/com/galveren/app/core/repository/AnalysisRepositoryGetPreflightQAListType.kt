package com.galveren.app.core.repository

import com.google.gson.reflect.TypeToken

/**
 * Gson type for a list of string-to-string maps.
 */
class AnalysisRepositoryGetPreflightQAListType : TypeToken<List<Map<String, String>>>()
