/*
 * Serializes a BetaRatingResponse to JSON with Gson and posts it to the beta-rating path under the
 * build's API base URL, making a blocking OkHttp call on the IO dispatcher.
 */
package app.beta

import com.galveren.app.BuildConfig
import com.galveren.app.core.data.model.BetaRatingResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/** Sends a beta rating to the analysis backend. */
class RatingClient(
    private val httpClient: OkHttpClient,
    private val gson: Gson,
) {
    /** Posts the rating; throws when the backend refuses it. */
    suspend fun submitRating(rating: BetaRatingResponse) = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url("${BuildConfig.API_BASE_URL}/beta-rating")
            .post(gson.toJson(rating).toRequestBody("application/json".toMediaType()))
            .build()
        // use closes the response even when the status check throws. Any status outside 200 to 299
        // fails; for example, 404 gives "submitRating: HTTP 404". Network failures come out of
        // execute as IOException too.
        httpClient.newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("submitRating: HTTP ${it.code}")
        }
    }
}
