/*
 * Signs users in, up and out through a remote auth client and mirrors the outcome into a token
 * store and a local user table. Sign-in first waits for a session after the remote call succeeds,
 * then saves its tokens and builds and stores a User. Sign-up reuses sign-in and then rewrites the
 * stored name. The current user is found by reading the user id from the saved access token's
 * payload and looking it up in the DAO. signIn, signUp, signOut and getCurrentUser turn thrown
 * exceptions into Result.Error instead of propagating them.
 */
package com.galveren.app.core.repository

import android.content.Context
import app.auth.SupabaseClientHolder
import com.galveren.app.core.data.model.User
import com.galveren.app.core.database.entity.UserEntity
import com.galveren.app.core.util.AuthTokenStore
import app.database.dao.UserDao
import p0.h_2
import z9.l_2
import java.util.Base64
import java.util.regex.Pattern
import kotlinx.coroutines.delay

class AuthRepository(
    private val supabaseClient: SupabaseClientHolder,
    private val tokenManager: AuthTokenStore,
    private val userDao: UserDao,
    private val context: Context
) {
    /**
     * Polls the client's current session, waiting between attempts, until one is available.
     */
    private suspend fun awaitSession(maxAttempts: Int = 12, delayMs: Long = 150): l_2? {
        // Returns the first non-null value of h_2.m(...).g(). Each miss is followed by a delay, so
        // with the defaults the worst case is 12 misses and 12 × 150 ms = 1.8 s of waiting before
        // null.
        repeat(maxAttempts) {
            h_2.m(supabaseClient.getClient()).g()?.let { return it }
            delay(delayMs)
        }
        return null
    }

    private fun extractUserIdFromJwt(jwt: String): String? {
        return runCatching {
            val parts = jwt.split('.')
            if (parts.size < 2) return null
            // Only the second dot-separated segment is read, as URL-safe Base64. A malformed
            // segment throws inside runCatching, which turns the failure into null.
            val payloadJson = Base64.getUrlDecoder().decode(parts[1]).toString(Charsets.UTF_8)
            // Takes the first string value of a "sub" key. For example, a payload
            // {"sub":"abc","email":"x"} yields abc, while a missing or non-string sub gives null.
            val match = Pattern.compile("\"sub\"\\s*:\\s*\"([^\"]+)\"").matcher(payloadJson)
            if (match.find()) match.group(1) else null
        }.getOrNull()
    }

    private fun UserEntity.toDomain(): User =
        User(id, email, name, createdAt, updatedAt)

    suspend fun getCurrentUser(): Result<User?> {
        return try {
            // Each missing link (no stored token, no readable sub, no matching row) yields
            // Success(null). Error is left for exceptions that are thrown.
            val token = tokenManager.getAccessToken() ?: return Result.Success(null)
            val user = userDao.getUserById(extractUserIdFromJwt(token) ?: return Result.Success(null))
            if (user != null) Result.Success(user.toDomain()) else Result.Success(null)
        } catch (e: Exception) {
            Result.Error(e, "Failed to get current user: ${e.message}")
        }
    }

    /**
     * Stores mock tokens and a local test user for development.
     */
    suspend fun initializeMockAuthentication() {
        try {
            // The timestamp suffix gives each call a new id, so repeated calls insert new users
            // instead of reusing one.
            val fixedUserId = "mock_user_dev_${System.currentTimeMillis()}"
            // The payload carries sub so that extractUserIdFromJwt, and therefore getCurrentUser,
            // resolves this token to the user inserted below.
            val fakeJwtString = "mock." + Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"$fixedUserId","email":"dev@devhost.example"}""".toByteArray()) + ".mock"
            val fakeRefreshToken = "mock_refresh_token"
            tokenManager.saveTokens(
                accessToken = fakeJwtString,
                refreshToken = fakeRefreshToken,
                userId = fixedUserId
            )

            val mockUserEntity = UserEntity(
                id = fixedUserId,
                email = "dev@devhost.example",
                name = "Test User",
                createdAt = java.time.LocalDateTime.now(),
                updatedAt = java.time.LocalDateTime.now()
            )
            userDao.insertUser(mockUserEntity)
        } catch (e: Exception) {}
    }

    /**
     * Depends only on the token store and does not consult the local user table.
     */
    suspend fun isAuthenticated(): Boolean = tokenManager.isAccessTokenValid()

    suspend fun signIn(email: String, password: String): Result<User> {
        return try {
            val loginResult = supabaseClient.signIn(email, password)
            if (loginResult.isFailure) {
                val ex = loginResult.exceptionOrNull() ?: Exception("Anmeldung fehlgeschlagen. Bitte überprüfe Email und Passwort.")
                return Result.Error(ex)
            }

            // Reached only after the remote call reports success. See awaitSession for how long it
            // waits.
            val session = awaitSession()
                ?: return Result.Error(Exception("Keine Session gefunden. Bitte versuche es erneut."))

            tokenManager.saveTokens(
                accessToken = session.a,
                refreshToken = session.b,
                userId = session.g?.i ?: ""
            )

            val rawName = session.g?.o?.get("name")?.toString()?.trim('"')?.takeIf { it.isNotBlank() }

            // If session.g is null, id becomes an empty string and email falls back to the
            // argument.
            val user = User(
                id        = session.g?.i ?: "",
                email     = session.g?.f ?: email,
                name      = rawName ?: email.substringBefore("@"),
                createdAt = java.time.LocalDateTime.now(),
                updatedAt = java.time.LocalDateTime.now()
            )
            userDao.insertUser(
                UserEntity(
                    id        = user.id,
                    email     = user.email,
                    name      = user.name,
                    createdAt = user.createdAt,
                    updatedAt = user.updatedAt
                )
            )
            Result.Success(user)
        } catch (e: Exception) {
            Result.Error(e, "Anmeldungsfehler: ${e.message}")
        }
    }

    suspend fun signOut(): Result<Unit> {
        return try {
            // The steps run in order. If one throws, the later ones are skipped and Error is
            // returned, so tokens or user rows may remain.
            supabaseClient.signOutLocally()
            tokenManager.clear()
            userDao.deleteAllUsers()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e, "Sign out failed: ${e.message}")
        }
    }

    /**
     * Sign up with email and password, then sign in and store the user locally.
     * @param name Display name; when blank, the name from sign-in is used.
     */
    suspend fun signUp(email: String, password: String, name: String): Result<User> {
        return try {
            val signUpResult = supabaseClient.signUp(email, password)
            if (signUpResult.isFailure) {
                return Result.Error(signUpResult.exceptionOrNull() ?: Exception("Sign up failed"))
            }

            // signIn already stores the user once. The insert below repeats that with the resolved
            // name and a fresh updatedAt.
            when (val signInResult = signIn(email, password)) {
                is Result.Success -> {
                    // A blank name keeps the one signIn derived, such as the email prefix.
                    val resolvedName = name.ifBlank { signInResult.data.name }
                    val finalUser = signInResult.data.copy(name = resolvedName)
                    userDao.insertUser(
                        UserEntity(
                            id        = finalUser.id,
                            email     = finalUser.email,
                            name      = finalUser.name,
                            createdAt = finalUser.createdAt,
                            updatedAt = java.time.LocalDateTime.now()
                        )
                    )
                    Result.Success(finalUser)
                }

                is Result.Error -> signInResult
                // signIn in this class only ever returns Success or Error, so this branch exists
                // only to make the when exhaustive.
                Result.Loading -> Result.Error(Exception("Unexpected loading state"))
            }
        } catch (e: Exception) {
            Result.Error(e, "Sign up failed: ${e.message}")
        }
    }
}
