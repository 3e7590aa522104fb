/*
 * Holds ID-token sign-in fields on top of ProviderConfig and is serialized by
 * IdTokenConfigSerializer: the token, an optional access token and an optional nonce. Equality,
 * hash code and string form use only these fields and never the inherited ones.
 */
package auth.providers

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable(with = IdTokenConfigSerializer::class)
public class IdTokenConfig : ProviderConfig {
    public var idToken: String = ""
    public var accessToken: String? = null
    public var nonce: String? = null

    public constructor() : super()

    public constructor(seenMask: Int, captchaToken: String?, data: JsonElement?) : super(seenMask, captchaToken, data)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IdTokenConfig) {
            return false
        }
        // The idToken comparison is exact and case-sensitive, while the nullable fields below also
        // match when both are null.
        if (idToken != other.idToken) {
            return false
        }
        // The provider is always null on both sides.
        if (null != null) {
            return false
        }
        if (accessToken != other.accessToken) {
            return false
        }
        if (nonce != other.nonce) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The result equals ((idToken*31 + 0)*31 + accessToken)*31 + nonce, where the provider
        // slot and null fields count as 0. For example, an idToken hash of 1 with both optionals
        // null yields 29791.
        val base = idToken.hashCode() * 961
        val withAccessToken = (base + (accessToken?.hashCode() ?: 0)) * 31
        return withAccessToken + (nonce?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Config(idToken=$idToken, provider=null, accessToken=$accessToken, nonce=$nonce)"
    }
}
