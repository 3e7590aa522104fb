/*
 * Serializes a BetaSurveyResponse with Gson and posts it as JSON to the backend's beta-survey
 * endpoint, failing with an exception that BetaSurveyViewModel turns into its error text.
 */
package app.survey

import com.galveren.app.BuildConfig
import com.galveren.app.core.data.model.BetaSurveyResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/** Sends the beta survey's answers to the analysis backend. */
class SurveyApiClient(
    private val httpClient: OkHttpClient,
    private val gson: Gson,
) {
    /** Posts the survey; throws when the backend refuses it. */
    suspend fun submitSurvey(survey: BetaSurveyResponse) = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url("${BuildConfig.API_BASE_URL}/beta-survey")
            .post(gson.toJson(survey).toRequestBody("application/json".toMediaType()))
            .build()
        // execute blocks, hence the IO dispatcher. use closes the response, and any non-2xx status
        // becomes an IOException carrying the code.
        httpClient.newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("submitSurvey: HTTP ${it.code}")
        }
    }
}
