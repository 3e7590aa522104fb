/*
 * Keeps one lazily built client for the whole process and wraps email sign-up, sign-in and local
 * sign-out around it. Building checks the build-time URL and key first, then installs auth,
 * storage and query plugins. The auth helpers turn any exception, including a failed build, into a
 * failed Result, or, for sign-out, drop it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // SupabaseClientBuilder's constructor and build() are @PublishedApi
package app.auth

import app.apiclient.ApiClient
import app.apiclient.ClientConfig
import app.apiclient.SessionHolder
import app.authentication.AuthProvider
import app.emailauth.EmailProvider
import app.pluginaccess.auth
import app.query.QueryProvider
import app.storage.StorageProvider
import u9.b0_2
import com.galveren.app.BuildConfig

object SupabaseClientHolder {
    private var client: SessionHolder? = null

    /**
     * Both methods lock the same object, so concurrent first calls build only one client, and the
     * nested call into createClient re-enters the lock.
     */
    @Synchronized
    fun getClient(): SessionHolder {
        if (client == null) {
            createClient()
        }
        return checkNotNull(client)
    }

    @Synchronized
    fun createClient(): ApiClient {
        if (client == null) {
            val url = BuildConfig.SUPABASE_URL
            val key = BuildConfig.SUPABASE_ANON_KEY

            // Blank or placeholder settings throw before anything is built; because client stays
            // null, the next call checks again.
            if (url.isBlank() || url.contains("YOUR_PROJECT")) {
                throw IllegalStateException("SUPABASE_URL not configured in gradle.local.properties")
            }
            // A key passes only if it starts with one of the two prefixes, so a non-blank key like
            // "abc123" is still rejected.
            if (key.isBlank() || key.contains("YOUR_SUPABASE") ||
                (!key.startsWith("eyJ") && !key.startsWith("sb_publishable_"))) {
                throw IllegalStateException("SUPABASE_ANON_KEY not configured or invalid format in gradle.local.properties")
            }

            val builder = ClientConfig(url, key)
            builder.install(AuthProvider)
            builder.install(StorageProvider)
            builder.install(QueryProvider)
            // client is assigned only after every install succeeds, so a throwing install leaves
            // it null for a retry.
            client = builder.build()
        }
        return checkNotNull(client)
    }

    suspend fun signUp(email: String, password: String): Result<String> = try {
        val user = getClient().auth.signUpWith(EmailProvider) {
            this.email = email
            this.password = password
        }
        Result.success(user.toString())
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun signIn(email: String, password: String): Result<String> = try {
        val outcome = getClient().auth.signInWith(EmailProvider) {
            this.email = email
            this.password = password
        }
        Result.success(outcome.toString())
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun signOutLocally() {
        try {
            getClient().auth.signOut(b0_2.LOCAL)
        } catch (e: Exception) {
            // Sign-out failures are ignored.
        }
    }
}
