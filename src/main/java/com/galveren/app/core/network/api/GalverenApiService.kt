/*
 * Declares the suspend calls the app makes to its backend, one method per server route. Methods
 * that send a body take a single a_2 parameter under an o_2 path. The three parameterless reads
 * (health, analysis types, governance manifest) use f_2 instead. All sixteen methods return P_2
 * wrapping the response type. The interface keeps no state, so each call stands alone and must run
 * inside a coroutine.
 */
package com.galveren.app.core.network.api

import Sd.P_2
import Ud.a_2
import Ud.f_2
import Ud.o_2
import com.galveren.app.core.network.dto.AnalysisTypesDto
import com.galveren.app.core.network.dto.AnalyzeDreamSpecificRequest
import com.galveren.app.core.network.dto.AnalyzeDreamSpecificResponse
import com.galveren.app.core.network.dto.AnalyzePreflightRequest
import com.galveren.app.core.network.dto.AnalyzePreflightResponse
import com.galveren.app.core.network.dto.EnrichDreamRequest
import com.galveren.app.core.network.dto.EnrichDreamResponse
import com.galveren.app.core.network.dto.GovernanceManifestDto
import com.galveren.app.core.network.dto.HealthDto
import com.galveren.app.core.network.dto.ProAnalyzeDreamV2Request
import com.galveren.app.core.network.dto.VisionRequest
import com.galveren.app.core.network.dto.VisionResponse
import com.galveren.app.core.network.dto.VisionV2Request
import com.galveren.app.core.network.dto.VisionV2Response
import com.galveren.app.core.network.dto.VisionV4Request
import com.galveren.app.core.network.dto.VisionV4Response
import com.galveren.app.core.network.dto.VisionV5Request
import com.galveren.app.core.network.dto.VisionV5Response
import com.galveren.app.core.network.dto.VisionV6Request
import com.galveren.app.core.network.dto.VisionV6Response
import com.galveren.app.core.network.dto.VisionV7BatchRequest
import com.galveren.app.core.network.dto.VisionV7BatchResponse
import com.galveren.app.core.network.dto.VisionV7Request
import com.galveren.app.core.network.dto.VisionV7Response

/**
 * Each path string is a fixed server route, so renaming a method is harmless but changing a path
 * breaks the call. Kotlin's Map<String, Any> would reach Retrofit as Map<String, ?>, which it refuses,
 * hence no wildcards.
 */
@JvmSuppressWildcards
interface GalverenApiService {
    /**
     * Both the body and the result are untyped maps. The client checks no key names or value
     * types, so the caller must build a body that /analyze-dream accepts and read the reply by
     * string key.
     */
    @o_2("/analyze-dream")
    suspend fun analyzeDreamLegacy(@a_2 request: Map<String, Any>): P_2<Map<String, Any>>

    /**
     * Sends the same ids, dream text and language as analyzeDreamSpecific, but no analysis type,
     * name or context fields.
     */
    @o_2("/analyze-preflight")
    suspend fun analyzePreflight(@a_2 request: AnalyzePreflightRequest): P_2<AnalyzePreflightResponse>

    @o_2("/analyze-dream-specific")
    suspend fun analyzeDreamSpecific(@a_2 request: AnalyzeDreamSpecificRequest): P_2<AnalyzeDreamSpecificResponse>

    /**
     * The request is typed but the reply is an untyped map. Unlike most routes here, changes to
     * the server's reply fields are not caught by a DTO.
     */
    @o_2("/pro-analyze-v2")
    suspend fun proAnalyzeDreamV2(@a_2 request: ProAnalyzeDreamV2Request): P_2<Map<String, Any>>

    @o_2("/enrich-dream")
    suspend fun enrichDream(@a_2 request: EnrichDreamRequest): P_2<EnrichDreamResponse>

    /**
     * Each image version has its own request and response pair with no shared type. Moving a
     * caller from one version to another means changing both types as well as the method.
     */
    @o_2("/generate-dream-image-v2")
    suspend fun generateDreamImageV2(@a_2 request: VisionV2Request): P_2<VisionV2Response>

    @o_2("/generate-dream-image-v4")
    suspend fun generateDreamImageV4(@a_2 request: VisionV4Request): P_2<VisionV4Response>

    @o_2("/generate-dream-image-v5")
    suspend fun generateDreamImageV5(@a_2 request: VisionV5Request): P_2<VisionV5Response>

    @o_2("/generate-dream-image-v6")
    suspend fun generateDreamImageV6(@a_2 request: VisionV6Request): P_2<VisionV6Response>

    @o_2("/generate-dream-image-v7")
    suspend fun generateDreamImageV7(@a_2 request: VisionV7Request): P_2<VisionV7Response>
    
    /**
     * Unlike the single-image routes, this path says "images". Keeping that exact spelling is what
     * makes the batch call reach the server.
     */
    @o_2("/generate-dream-images-v7-batch")
    suspend fun generateDreamImagesV7Batch(@a_2 request: VisionV7BatchRequest): P_2<VisionV7BatchResponse>

    @o_2("/generate-dream-image")
    suspend fun generateDreamImage(@a_2 request: VisionRequest): P_2<VisionResponse>

    /**
     * Takes no arguments and sends no body, so it can run before any user or dream ids exist.
     */
    @f_2("/health")
    suspend fun healthCheck(): P_2<HealthDto>

    @f_2("/analysis-types")
    suspend fun getAnalysisTypes(): P_2<AnalysisTypesDto>

    @f_2("/governance/manifest")
    suspend fun getGovernanceManifest(): P_2<GovernanceManifestDto>
}
