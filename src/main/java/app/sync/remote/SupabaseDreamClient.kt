package app.sync.remote

import com.galveren.app.BuildConfig
import com.galveren.app.core.database.entity.DreamEntity
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.net.URLEncoder

/**
 * The cloud copy of the dreams: the "dreams" table of the Supabase project over its REST
 * (PostgREST) interface. A row holds the DreamEntity fields as the app's Gson writes them; the
 * client's interceptors add the user's bearer token.
 */
class SupabaseDreamClient(
    private val httpClient: OkHttpClient,
    private val gson: Gson,
) {
    private fun table(query: String) = Request.Builder()
        .url("${BuildConfig.SUPABASE_URL}/rest/v1/dreams$query")
        .header("apikey", BuildConfig.SUPABASE_ANON_KEY)

    /** Inserts the dream for this user, or replaces the row with the same id. */
    suspend fun uploadDream(dream: DreamEntity, userId: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val body = gson.toJson(dream.copy(userId = userId)).toRequestBody("application/json".toMediaType())
            val request = table("").header("Prefer", "resolution=merge-duplicates").post(body).build()
            httpClient.newCall(request).execute().use {
                if (!it.isSuccessful) throw IOException("uploadDream: HTTP ${it.code}")
            }
        }
    }

    /** Removes the dream's row. */
    suspend fun deleteDream(dreamId: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val request = table("?id=eq.${URLEncoder.encode(dreamId, "UTF-8")}").delete().build()
            httpClient.newCall(request).execute().use {
                if (!it.isSuccessful) throw IOException("deleteDream: HTTP ${it.code}")
            }
        }
    }

    /** All dreams stored for this user. */
    suspend fun fetchDreams(userId: String): Result<List<DreamEntity>> = withContext(Dispatchers.IO) {
        runCatching {
            val request = table("?select=*&userId=eq.${URLEncoder.encode(userId, "UTF-8")}").get().build()
            httpClient.newCall(request).execute().use {
                if (!it.isSuccessful) throw IOException("fetchDreams: HTTP ${it.code}")
                gson.fromJson(it.body!!.charStream(), Array<DreamEntity>::class.java).toList()
            }
        }
    }
}
