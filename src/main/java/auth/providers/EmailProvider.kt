/*
 * Provides email/password sign-in with the "password" grant type. It builds a JSON credentials
 * object by letting the caller fill a fresh EmailConfig. It decodes sign-up responses into
 * SignUpResult and turns decode failures into ApiException. Equality holds only for this single
 * object, and the hash is a constant.
 */
package auth.providers

import K6.ApiException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import r9.JsonConfig
import z9.SignUpResult

public object EmailProvider : AuthProvider {

    override fun grantType(): String {
        return "password"
    }

    @Throws(ApiException::class)
    override fun decodeResult(json: JsonElement): SignUpResult {
        try {
            val format = JsonConfig.json
            return format.decodeFromJsonElement(SignUpResult.serializer(), json)
        } catch (e: SerializationException) {
            // The SerializationException is not attached to the new exception; only the raw input
            // appears in its message.
            throw ApiException("Couldn't decode sign up email result. Input: $json", 11)
        }
    }

    override fun buildCredentials(credentials: Function1<Any?, Unit>): JsonElement {
        val format = JsonConfig.json
        val config = EmailConfig()
        // Fields start at their defaults, so any field the callback leaves unset is empty and is
        // omitted unless the format encodes defaults.
        config.email = ""
        config.password = ""
        // The callback receives the config typed as Any? and must cast it to EmailConfig to set
        // fields.
        credentials(config)
        return format.encodeToJsonElement(EmailConfig.serializer(), config).jsonObject
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmailProvider) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return -2084998243
    }

    override fun toString(): String {
        return "Email"
    }
}
