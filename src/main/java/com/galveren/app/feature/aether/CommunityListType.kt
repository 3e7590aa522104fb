package com.galveren.app.feature.aether

import com.google.gson.reflect.TypeToken

/**
 * Gson-Typ-Token für eine Liste von JSON-Objekten (Community-Daten).
 */
class CommunityListType : TypeToken<List<Map<String, Any>>>()
