/*
 * Provides ID-token sign-in with the "id_token" grant type. It builds JSON credentials by letting
 * the caller fill a fresh IdTokenConfig. It decodes sign-up responses into SignUpResult and wraps
 * decode failures in ApiException. Equality holds only for this object, with a constant hash.
 */
package auth.providers

import K6.ApiException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import r9.JsonConfig
import z9.SignUpResult

public object IdTokenProvider : AuthProvider {

    override fun grantType(): String {
        return "id_token"
    }

    @Throws(ApiException::class)
    override fun decodeResult(json: JsonElement): SignUpResult {
        try {
            val format = JsonConfig.json
            return format.decodeFromJsonElement(SignUpResult.serializer(), json)
        } catch (e: SerializationException) {
            // The cause is dropped; the message carries the raw JSON input so a failed response
            // can be inspected.
            throw ApiException("Couldn't decode sign up id token result. Input: $json", 11)
        }
    }

    override fun buildCredentials(credentials: Function1<Any?, Unit>): JsonElement {
        val format = JsonConfig.json
        val config = IdTokenConfig()
        // Resetting to an empty token and null optionals means fields the callback never sets are
        // encoded from these defaults.
        config.idToken = ""
        config.accessToken = null
        config.nonce = null
        // The callback gets the config as Any? and has to cast it to IdTokenConfig before
        // assigning fields.
        credentials(config)
        return format.encodeToJsonElement(IdTokenConfig.serializer(), config).jsonObject
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IdTokenProvider) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 135843199
    }

    override fun toString(): String {
        return "IDToken"
    }
}
