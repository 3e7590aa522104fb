package com.galveren.app.feature.aether

import com.galveren.app.BuildConfig
import com.google.gson.Gson
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/** The community's side of the Aether screen: every tag of their dreams and the totals. */
internal data class CommunityData(
    val tags: List<String>,
    val dreamCount: Int,
    val uniqueDreamers: Int,
    val totalAnalyses: Int
)

/**
 * Reads the community rows from the backend's /community-trends, one JSON object per analysed
 * dream ("dreamer", "tags", "analyses"), and sums them up. Blocking: call it off the main thread.
 * A failed request throws, so the caller's load fails as a whole.
 */
internal fun fetchCommunityData(client: OkHttpClient, gson: Gson): CommunityData {
    val request = Request.Builder().url(BuildConfig.API_BASE_URL.trimEnd('/') + "/community-trends").get().build()
    val rows: List<Map<String, Any>> = client.newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw IOException("Community data failed: HTTP ${response.code}")
        gson.fromJson(response.body?.string().orEmpty(), CommunityListType().type) ?: emptyList()
    }
    return CommunityData(
        tags = rows.flatMap { row -> (row["tags"] as? List<*>).orEmpty().map { it.toString() } },
        dreamCount = rows.size,
        uniqueDreamers = rows.mapNotNull { it["dreamer"] }.distinct().size,
        totalAnalyses = rows.sumOf { (it["analyses"] as? Number)?.toInt() ?: 0 }
    )
}
