/*
 * Saves and reads analysis rows through PostgREST calls that carry the project's anon key and the
 * caller's access token, each blocking call running on the IO dispatcher. Both calls use the Gson
 * built below, whose LocalDateTime adapter is given this repository. formatter is declared first,
 * so it is already set when the adapter is created.
 */
package app.sync.remote

import com.galveren.app.BuildConfig
import com.galveren.app.core.database.entity.AnalysisEntity
import com.galveren.app.core.remote.SupabaseLocalDateTimeAdapter
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.net.URLEncoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The cloud copy of the analyses: the "analyses" table of the Supabase project over its REST
 * (PostgREST) interface, written with the signed-in user's access token.
 */
class AnalysisRepository2(
    private val httpClient: OkHttpClient,
) {
    /** Timestamps as Supabase's "timestamp" columns hold them: ISO date and time, no zone. */
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    private val gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, SupabaseLocalDateTimeAdapter(this))
        .create()

    /** Inserts the analysis, or replaces the row with the same id; throws when the table refuses it. */
    suspend fun saveAnalysis(entity: AnalysisEntity, token: String) = withContext(Dispatchers.IO) {
        // Prefer: resolution=merge-duplicates makes PostgREST upsert: a body whose primary key
        // already exists overwrites that row instead of failing.
        val request = Request.Builder()
            .url("${BuildConfig.SUPABASE_URL}/rest/v1/analyses")
            .header("apikey", BuildConfig.SUPABASE_ANON_KEY)
            .header("Authorization", "Bearer $token")
            .header("Prefer", "resolution=merge-duplicates")
            .post(gson.toJson(entity).toRequestBody("application/json".toMediaType()))
            .build()
        httpClient.newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("saveAnalysis: HTTP ${it.code}")
        }
    }

    /** The analyses stored for this dream; throws when the table refuses the read. */
    suspend fun fetchAnalyses(dreamId: String, token: String): List<AnalysisEntity> = withContext(Dispatchers.IO) {
        // The dream id is URL-encoded so characters such as & cannot end the filter early; "a&b"
        // is sent as a%26b.
        val request = Request.Builder()
            .url("${BuildConfig.SUPABASE_URL}/rest/v1/analyses?select=*&dreamId=eq.${URLEncoder.encode(dreamId, "UTF-8")}")
            .header("apikey", BuildConfig.SUPABASE_ANON_KEY)
            .header("Authorization", "Bearer $token")
            .get()
            .build()
        httpClient.newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("fetchAnalyses: HTTP ${it.code}")
            // Parsing happens inside use while the body is still open; an empty JSON array gives
            // an empty list.
            gson.fromJson(it.body!!.charStream(), Array<AnalysisEntity>::class.java).toList()
        }
    }
}
