/*
 * Reads and writes device profiles through PostgREST over HTTP. Every request is built by table
 * with the anon key and an optional filter from eq, sent by rows on the IO dispatcher, and wrapped
 * by call so that I/O failures come back as Result.Error. Reads select at most one row; updates
 * ask for the changed row back and fail when none matched. Saving and deleting touch the server
 * first and change local data only after the server call succeeded.
 */
package com.galveren.app.core.repository

import app.http.HttpClient
import com.galveren.app.BuildConfig
import com.galveren.app.core.data.model.AccountProfile
import com.galveren.app.core.data.model.AccountProfileInput
import com.galveren.app.core.database.GalverenDatabase
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.UserPrefsRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.net.URLEncoder

/**
 * The account of the device flow: one row of the Supabase "profiles" table (PostgREST, reached with
 * the project's anon key) per profile, keyed by its recovery code (unique_string, unique in the
 * table), with the device it is used on and an optional recovery e-mail. The local copy is the
 * profile in user_prefs.
 */
class AccountRepository(
    private val httpClient: HttpClient,
    private val gson: Gson,
    private val userPrefsRepository: UserPrefsRepository,
    private val database: GalverenDatabase,
    private val authTokenStore: AuthTokenStore,
) {
    /** A row of the profiles table as PostgREST writes and reads it. */
    private data class ProfileRow(
        @SerializedName("device_id") val deviceId: String?,
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("avatar_symbol") val avatarSymbol: String?,
        @SerializedName("privacy_accepted") val privacyAccepted: Boolean?,
        @SerializedName("terms_accepted") val termsAccepted: Boolean?,
        @SerializedName("age_confirmed") val ageConfirmed: Boolean?,
        @SerializedName("ai_analysis_accepted") val aiAnalysisAccepted: Boolean?,
        @SerializedName("analytics_accepted") val analyticsAccepted: Boolean?,
        @SerializedName("marketing_email_accepted") val marketingEmailAccepted: Boolean?,
        @SerializedName("do_not_sell") val doNotSell: Boolean?,
        @SerializedName("consent_version") val consentVersion: String?,
        @SerializedName("consent_timestamp") val consentTimestamp: String?,
        @SerializedName("auth_user_id") val authUserId: String?,
        @SerializedName("unique_string") val uniqueString: String?,
    ) {
        /**
         * Nulls from the server become empty strings or false, except authUserId, which stays
         * nullable; a row holding only device_id and unique_string thus gives blank names and
         * every consent false.
         */
        fun toProfile() = AccountProfile(
            deviceId = deviceId.orEmpty(),
            firstName = firstName.orEmpty(),
            lastName = lastName.orEmpty(),
            avatarSymbol = avatarSymbol.orEmpty(),
            privacyAccepted = privacyAccepted ?: false,
            termsAccepted = termsAccepted ?: false,
            ageConfirmed = ageConfirmed ?: false,
            aiAnalysisAccepted = aiAnalysisAccepted ?: false,
            analyticsAccepted = analyticsAccepted ?: false,
            marketingEmailAccepted = marketingEmailAccepted ?: false,
            doNotSell = doNotSell ?: false,
            consentVersion = consentVersion.orEmpty(),
            consentTimestamp = consentTimestamp.orEmpty(),
            authUserId = authUserId,
            uniqueString = uniqueString.orEmpty(),
        )
    }

    /**
     * The filter is appended as is, so a non-empty one must start with "?"; the empty default
     * addresses the whole table, which is how saveProfile posts a new row. The anon key goes both
     * in apikey and as the bearer token.
     */
    private fun table(filter: String = "") = Request.Builder()
        .url("${BuildConfig.SUPABASE_URL}/rest/v1/profiles$filter")
        .header("apikey", BuildConfig.SUPABASE_ANON_KEY)
        .header("Authorization", "Bearer ${BuildConfig.SUPABASE_ANON_KEY}")

    /**
     * Builds a PostgREST equality filter with the value URL-encoded, so spaces, '+' or '@'
     * survive: eq("unique_string", "x y+z") gives unique_string=eq.x+y%2Bz.
     */
    private fun eq(column: String, value: String) = "$column=eq.${URLEncoder.encode(value, "UTF-8")}"

    /**
     * Runs the request; the rows it answers with. A refusal throws with PostgREST's message (a
     * recovery code that is taken names "unique_string").
     */
    private suspend fun rows(request: Request): List<ProfileRow> = withContext(Dispatchers.IO) {
        // execute blocks, hence the IO dispatcher; use closes the response, and the body is read
        // once, a missing one as the empty string.
        httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                // Any parse failure (a body that is not JSON, or no message field) falls back to
                // the status, so a 409 with a plain-text body throws "HTTP 409".
                val message = runCatching { gson.fromJson(body, JsonObject::class.java).get("message").asString }.getOrNull()
                throw IOException(message ?: "HTTP ${response.code}")
            }
            // An empty answer, as PostgREST sends when no representation is asked for, yields no
            // rows instead of a parse error.
            if (body.isBlank()) emptyList() else gson.fromJson(body, Array<ProfileRow>::class.java).toList()
        }
    }

    /**
     * Only IOException becomes Result.Error, carrying its message; any other exception, including
     * a Gson parse failure or cancellation, passes through to the caller.
     */
    private suspend fun <T> call(block: suspend () -> T): Result<T> =
        try {
            Result.Success(block())
        } catch (e: IOException) {
            Result.Error(e, e.message)
        }

    private suspend fun fetchOne(column: String, value: String): Result<AccountProfile?> = call {
        // No match is Success(null), not an error; limit=1 keeps the answer to one row even if
        // several match.
        rows(table("?select=*&${eq(column, value)}&limit=1").get().build()).firstOrNull()?.toProfile()
    }

    private suspend fun update(column: String, value: String, changes: JsonObject): Result<AccountProfile> = call {
        // return=representation makes PostgREST answer with the changed rows; without it the body
        // is empty and every update would end in the throw below.
        val request = table("?${eq(column, value)}").header("Prefer", "return=representation")
            .patch(changes.toString().toRequestBody(JSON)).build()
        // An update that matched no row means there is no such profile on the server.
        rows(request).firstOrNull()?.toProfile() ?: throw IOException("Kein Profil gefunden")
    }

    /**
     * Stores a new profile for this device on the server, then locally. A recovery code that is
     * already taken fails with the server's message, which names unique_string.
     */
    suspend fun saveProfile(input: AccountProfileInput): Result<AccountProfile> {
        // The device id always comes from this device, never from the input;
        // getOrCreateDeviceProfileId may create it now.
        val profile = AccountProfile(
            deviceId = userPrefsRepository.getOrCreateDeviceProfileId(),
            firstName = input.firstName,
            lastName = input.lastName,
            avatarSymbol = input.avatarSymbol,
            privacyAccepted = input.privacyAccepted,
            termsAccepted = input.termsAccepted,
            ageConfirmed = input.ageConfirmed,
            aiAnalysisAccepted = input.aiAnalysisAccepted,
            analyticsAccepted = input.analyticsAccepted,
            marketingEmailAccepted = input.marketingEmailAccepted,
            doNotSell = input.doNotSell,
            consentVersion = input.consentVersion,
            consentTimestamp = input.consentTimestamp,
            authUserId = input.authUserId,
            uniqueString = input.uniqueString,
        )
        // ProfileRow is built positionally, so its constructor order must match these arguments;
        // reordering either shifts values into the wrong columns.
        val row = ProfileRow(profile.deviceId, profile.firstName, profile.lastName, profile.avatarSymbol,
            profile.privacyAccepted, profile.termsAccepted, profile.ageConfirmed, profile.aiAnalysisAccepted,
            profile.analyticsAccepted, profile.marketingEmailAccepted, profile.doNotSell, profile.consentVersion,
            profile.consentTimestamp, profile.authUserId, profile.uniqueString)
        return call {
            // The server's echoed row is ignored; the returned profile is the one built above. The
            // local save runs only after the POST succeeded, so a refused code leaves user_prefs
            // untouched.
            rows(table().header("Prefer", "return=representation").post(gson.toJson(row).toRequestBody(JSON)).build())
            userPrefsRepository.saveAccountProfile(profile)
            profile
        }
    }

    /** The profile used on this device id; null when the server has none. */
    suspend fun fetchProfileByDeviceId(deviceId: String): Result<AccountProfile?> = fetchOne("device_id", deviceId)

    /** The profile with this recovery code; null when no profile has it. */
    suspend fun fetchProfileByUniqueString(uniqueString: String): Result<AccountProfile?> = fetchOne("unique_string", uniqueString)

    /** The profile that set this recovery e-mail; null when none did. */
    suspend fun fetchProfileByRecoveryEmail(email: String): Result<AccountProfile?> = fetchOne("recovery_email", email)

    /** Moves the profile with this recovery code to the given device. */
    suspend fun updateDeviceId(uniqueString: String, deviceId: String): Result<AccountProfile> =
        update("unique_string", uniqueString, JsonObject().apply { addProperty("device_id", deviceId) })

    /** The server's profile of this device; null when the server has none. */
    suspend fun loadProfile(): Result<AccountProfile?> = fetchProfileByDeviceId(userPrefsRepository.getOrCreateDeviceProfileId())

    /** Sets the recovery e-mail of this device's profile. */
    suspend fun saveRecoveryEmail(email: String): Result<AccountProfile> =
        update("device_id", userPrefsRepository.getOrCreateDeviceProfileId(), JsonObject().apply { addProperty("recovery_email", email) })

    /** Deletes this device's profile on the server, then everything kept on the device. */
    suspend fun deleteAccount(): Result<Unit> {
        val deviceId = userPrefsRepository.getOrCreateDeviceProfileId()
        // A filter that matches no row still succeeds with an empty list, so local data is then
        // cleared as well.
        val deleted = call { rows(table("?${eq("device_id", deviceId)}").delete().build()) }
        // On a server failure the method returns before anything local is removed.
        if (deleted is Result.Error) return deleted
        clearLocalProfile()
        return Result.Success(Unit)
    }

    /** Forgets the account on this device: the database, the stored preferences and the tokens. */
    suspend fun clearLocalProfile() {
        // Room does not allow clearAllTables on the main thread, hence the IO dispatcher.
        withContext(Dispatchers.IO) { database.clearAllTables() }
        // The steps run in this order; an exception from one leaves the later ones undone.
        userPrefsRepository.resetPreferences()
        authTokenStore.clear()
    }

    private companion object {
        /**
         * Content type of the POST and PATCH bodies; toRequestBody encodes them as UTF-8.
         */
        val JSON = "application/json".toMediaType()
    }
}
