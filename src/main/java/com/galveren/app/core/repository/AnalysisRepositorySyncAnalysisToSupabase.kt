/*
 * Uploads one analysis entity through src with the stored access token; a missing token or any
 * thrown Exception ends it without error.
 */
package com.galveren.app.core.repository

import com.galveren.app.core.database.entity.AnalysisEntity
import com.galveren.app.core.util.AuthTokenStore
import app.sync.remote.AnalysisRepository2

/** Sync analysis to Supabase using access token **/
internal suspend fun syncAnalysisToSupabase(tokenStore: AuthTokenStore, src: AnalysisRepository2, entity: AnalysisEntity) {
        try {
            // A null token returns here, before any upload.
            val token = tokenStore.getAccessToken() ?: return
            src.saveAnalysis(entity, token)
        } catch (e: Exception) {
            // Silent fail
        }
    }
