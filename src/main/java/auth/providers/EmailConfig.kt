/*
 * Holds email and password credentials on top of ProviderConfig and is serialized by
 * EmailConfigSerializer. That serializer builds it through the three-argument constructor.
 */
package auth.providers

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable(with = EmailConfigSerializer::class)
public class EmailConfig : ProviderConfig {
    public var email: String = ""
    public var password: String = ""

    public constructor() : super()

    public constructor(seenMask: Int, captchaToken: String?, data: JsonElement?) : super(seenMask, captchaToken, data)

    /**
     * Only email and password are compared; fields inherited from ProviderConfig play no part in
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmailConfig) {
            return false
        }
        if (email != other.email) {
            return false
        }
        if (password != other.password) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // email.hashCode()*31 + password.hashCode() uses the same two fields as equals, so equal
        // configs hash alike.
        return password.hashCode() + email.hashCode() * 31
    }

    override fun toString(): String {
        return "Config(email=$email, password=$password)"
    }
}
